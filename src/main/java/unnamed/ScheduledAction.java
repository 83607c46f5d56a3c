package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link Runnable} that executes an {@link Action} and can be cancelled through its
 * {@link CompositeSubscription} or a {@link Future}.
 */
public final class ScheduledAction extends AtomicReference<Thread> implements Runnable, ActionHandler {
    /** the action to run */
    public final Action action;

    /**
     * subscriptions that are cancelled together with this action.
     */
    public final CompositeSubscription cancel;

    /**
     * Constructor method for class {@link ScheduledAction}.
     *
     * @param action
     *            the action to run
     * @param parent
     *            composite subscription that this action is removed from
     *            once it is cancelled
     */
    public ScheduledAction(Action action, CompositeSubscription parent) {
        // The inherited AtomicReference holds the thread that runs run(); it stays null until
        // run() starts.
        super();
        this.action = action;
        // Cancelling this action's composite also removes this action from parent, at most once.
        this.cancel = new CompositeSubscription(new CompositeParentCancel(this, parent));
    }

    /**
     * Constructor method for class {@link ScheduledAction}.
     *
     * @param action
     *            the action to run
     */
    public ScheduledAction(Action action) {
        // With no parent, cancelling affects only the subscriptions and futures added to this
        // action.
        this.action = action;
        this.cancel = new CompositeSubscription();
    }

    /**
     * Constructor method for class {@link ScheduledAction}.
     *
     * @param action
     *            the action to run
     * @param scheduler
     *            parent that this action is removed from once it is cancelled
     */
    public ScheduledAction(Action action, Scheduler scheduler) {
        this.action = action;
        this.cancel = new CompositeSubscription(new SchedulerParentCancel(this, scheduler));
    }

    /**
     * Returns whether this action has been cancelled.
     *
     * @return boolean true false
     */
    @Override
    public boolean isEnabled() {
        return cancel.unsubscribed;
    }

    /**
     * Adds a {@link Future} to this {@link ScheduledAction} so it gets cancelled together with it.
     *
     * @param f
     *            the Future
     */
    public void addFuture(final Future<?> f) {
        // The future is cancelled together with this action's composite, including the cancel that
        // follows run().
        cancel.add(new FutureCancel(f));
    }

    /**
     * Cancels the composite subscription unless that has already happened.
     */
    @Override
    public void refresh() {
        if (!cancel.unsubscribed) {
            cancel.refresh();
        }
    }

    /**
     * Calls the action and cancels afterwards.
     */
    @Override
    public void run() {
        try {
            // The thread is recorded before the action runs. A cancel issued from inside the
            // action then sees its own thread and does not interrupt it.
            lazySet(Thread.currentThread());
            action.call();
        } catch (ActionException e) {
            // The failure goes to ErrorHandler and then to the thread's uncaught exception
            // handler. It is not rethrown from here.
            IllegalStateException ie = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e);
            ErrorHandler.onError(ie);
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, ie);
        } catch (Throwable e) {
            // Any other throwable, errors included, is reported the same way with a different
            // message.
            IllegalStateException ie = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e);
            ErrorHandler.onError(ie);
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, ie);
        } finally {
            // Cancels whether the action succeeded or threw. This cancels attached futures and
            // removes the action from its parent.
            refresh();
        }
    }

    /**
     * Cancels a {@link Future}.
     */
    final class FutureCancel implements ActionHandler {
        public final Future<?> f;

        /**
         * {@link FutureCancel} Constructor
         *
         * @param f
         *            instance of future implementation
         */
        public FutureCancel(Future<?> f) {
            this.f = f;
        }

        /**
         * Returns whether the future has been cancelled.
         */
        @Override
        public boolean isEnabled() {
            return f.isCancelled();
        }

        /**
         * Cancels the future.
         */
        @Override
        public void refresh() {
            // interrupt only when the future is not cancelled from its own running thread
            if (get() != Thread.currentThread()) {
                // Cancelling from another thread may interrupt the running action.
                f.cancel(true);
            } else {
                // Cancelling from the running thread must not set that thread's own interrupt
                // flag.
                f.cancel(false);
            }
        }
    };

    /**
     * Removes the owner from its parent CompositeSubscription on cancel.
     */
    static final class CompositeParentCancel extends AtomicBoolean implements ActionHandler {
        /** composite subscription the owner is removed from */
        public final CompositeSubscription parent;
        /** the owning ScheduledAction */
        public final ScheduledAction owner;

        /**
         * {@link CompositeParentCancel} Constructor.
         *
         * @param owner
         *            the owning ScheduledAction
         * @param parent
         *            composite subscription the owner is removed from
         */
        public CompositeParentCancel(ScheduledAction owner, CompositeSubscription parent) {
            super();
            this.owner = owner;
            this.parent = parent;
        }

        /**
         * Returns whether the owner has been cancelled.
         *
         * @return boolean true , false
         */
        @Override
        public boolean isEnabled() {
            return owner.cancel.unsubscribed;
        }

        /**
         * Removes the owner from the parent, once.
         */
        @Override
        public void refresh() {
            // compareAndSet makes the removal happen at most once, even when refresh() runs on
            // several threads at the same time.
            if (compareAndSet(false, true)) {
                parent.remove(owner);
            }
        }
    }

    /**
     * Removes the owner from its parent Scheduler on cancel.
     */
    static final class SchedulerParentCancel extends AtomicBoolean implements ActionHandler {
        /** Scheduler the owner is removed from */
        public final Scheduler parent;
        /** the owning ScheduledAction */
        public final ScheduledAction owner;

        /**
         * {@link SchedulerParentCancel} Constructor
         *
         * @param owner
         *            the owning ScheduledAction
         * @param parent
         *            Scheduler the owner is removed from
         */
        public SchedulerParentCancel(ScheduledAction owner, Scheduler parent) {
            super();
            this.owner = owner;
            this.parent = parent;
        }

        /**
         * Returns whether the owner has been cancelled.
         */
        @Override
        public boolean isEnabled() {
            return owner.cancel.unsubscribed;
        }

        /**
         * Removes the owner from the parent, once.
         */
        @Override
        public void refresh() {
            // Same once-only guard as in CompositeParentCancel.
            if (compareAndSet(false, true)) {
                parent.remove(owner);
            }
        }
    };
}
