/*
 * Provider that assembles a WidgetAdapter from four dependencies. The context, ad content source,
 * layout presenter and presenter each come from their own provider, and all four are fetched on
 * every get. A new WidgetAdapter is constructed for each call, so no adapter is shared between
 * callers. The static create builds the factory from the same four providers as the constructor.
 */
package unnamed;

import android.content.Context;

public final class WidgetAdapterFactory implements Preconditions {

    public final Provider3<Context> contextProvider;
    public final Provider3<AdContentSource> contentSourceProvider;
    public final Provider3<AdLayoutPresenter> layoutPresenterProvider;
    public final Provider3<AdPresenter> presenterProvider;

    public WidgetAdapterFactory(Provider3<Context> contextProvider, Provider3<AdContentSource> contentSourceProvider, Provider3<AdLayoutPresenter> layoutPresenterProvider, Provider3<AdPresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.contentSourceProvider = contentSourceProvider;
        this.layoutPresenterProvider = layoutPresenterProvider;
        this.presenterProvider = presenterProvider;
    }

    public static WidgetAdapterFactory create(Provider3<Context> contextProvider, Provider3<AdContentSource> contentSourceProvider, Provider3<AdLayoutPresenter> layoutPresenterProvider, Provider3<AdPresenter> presenterProvider) {
        return new WidgetAdapterFactory(contextProvider, contentSourceProvider, layoutPresenterProvider, presenterProvider);
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        AdContentSource contentSource = contentSourceProvider.get();
        AdLayoutPresenter layoutPresenter = layoutPresenterProvider.get();
        AdPresenter presenter = presenterProvider.get();
        // The arguments are passed in the order fetched above; reordering them would hand the
        // adapter the wrong dependency.
        return new WidgetAdapter(context, contentSource, layoutPresenter, presenter);
    }
}
