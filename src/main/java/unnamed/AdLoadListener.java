package unnamed;

/**
 * Declares one no-argument callback, onAdLoaded, that callers invoke and implementers supply.
 */
public interface AdLoadListener {
    void onAdLoaded();
}
