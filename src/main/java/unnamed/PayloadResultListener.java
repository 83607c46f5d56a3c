/*
 * Result listener whose subclasses must implement onResult; onResultFlagged does nothing unless
 * overridden.
 */
package unnamed;

public abstract class PayloadResultListener {
    public abstract void onResult(ResultPayload result);

    public void onResultFlagged(ResultPayload result, Boolean flagged) {

    }
}
