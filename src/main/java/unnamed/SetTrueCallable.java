/*
 * Callable that sets the owner's flag to true and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SetTrueCallable implements Callable
{
    public final Dispatcher owner;

    public SetTrueCallable(Dispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        owner.flag.set(true);
        return null;
    }
}
