package unnamed;

/**
 * Destroy {@link Destroyable} classes
 */
public final class DestroyObserver implements AsyncCallback {

    /**
     * Simple constructor
     * @param  thiz  Caller
     */
    public DestroyObserver(SessionService thiz) {}

    /**
     * Called with the loaded item, which is then destroyed.
     *
     * @param  item  Resource loaded
     */
    @Override
    public final void release(Object item) {
        // A non-Destroyable item throws ClassCastException, and a null item throws
        // NullPointerException.
        Destroyable destroyable = (Destroyable) item;
        destroyable.destroy();
    }

    /**
     * Called on failure; the error is ignored.
     *
     * @param  e  The failure
     */
    @Override
    public final void onError(Throwable e) {
        // nothing
    }
}
