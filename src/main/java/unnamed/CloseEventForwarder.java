/*
 * Forwards a close event to the ad listener of its owning request, and does nothing when that
 * request has no listener.
 */
package unnamed;

public final class CloseEventForwarder implements AdImpressionListener {
    public final Request owner;

    public CloseEventForwarder(Request owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose() {
        Request request = this.owner;
        if (request.getAdListener() != null) {
            request.getAdListener().onAdClosed();
        }
    }
}
