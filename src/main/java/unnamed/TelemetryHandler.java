/*
 * Registers each Vab.a it receives with the shared CompletableRegistry and returns that same
 * object.
 */
package unnamed;

public final class TelemetryHandler implements Mapper {
    @Override
    public Object call(final Object o) {
        final Vab.a onSubscribe = (Vab.a) o;
        CompletableRegistry.INSTANCE.getRegistry().register(onSubscribe);
        return onSubscribe;
    }
}
