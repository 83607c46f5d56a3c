/*
 * Runnable that calls AdFlags.initialize with the owner's context on whichever thread runs it.
 */
package unnamed;

public final class InitializeRunnable implements Runnable {

    public final StartupOwner owner;

    public InitializeRunnable(final StartupOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdFlags.initialize(this.owner.context);
    }
}
