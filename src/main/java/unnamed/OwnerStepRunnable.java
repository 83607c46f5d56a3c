package unnamed;

/**
 * When run, notifies the owner's listener of state 1.
 */
public final class OwnerStepRunnable implements Runnable {
    public final StepOwner owner;

    public OwnerStepRunnable(StepOwner fragmentLoader) {
        super();
        this.owner = fragmentLoader;
    }

    @Override
    public final void run() {
        this.owner.listener.notifyState(1);
    }
}
