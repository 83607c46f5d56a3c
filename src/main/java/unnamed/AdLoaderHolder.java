package unnamed;

import android.content.Context;

public final class AdLoaderHolder {

    public final AdLoaderCore adLoader;

    /**
     * @param context 	The context associated with this AdLoader.
     * @param adUnitId 	The ad unit ID for the ads to load.
     */
    public AdLoaderHolder(final Context context, final String adUnitId)
    {
        super();

        // Nulls fail with these messages before any AdLoaderCore is created.
        Preconditions.checkNotNull(context, "context cannot be null");
        Preconditions.checkNotNull(adUnitId, "adUnitID cannot be null");

        adLoader = new AdLoaderCore(context, adUnitId);
    }
}
