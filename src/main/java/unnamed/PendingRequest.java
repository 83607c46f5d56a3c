/*
 * Mutable holder pairing a boolean completion value with a result holder.
 */
package unnamed;

public final class PendingRequest {
    public LiveValue<Boolean> completion;
    public ResultHolder<?> resultHolder;
}
