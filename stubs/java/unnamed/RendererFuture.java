// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's custom-render request.
package unnamed;

public class RendererFuture {
    public final RenderListenerHolder listenerHolder;
    public final Object renderer;
    public final Object template;

    public RendererFuture(RenderListenerHolder listenerHolder, Object renderer, Object template) {
        this.listenerHolder = listenerHolder;
        this.renderer = renderer;
        this.template = template;
    }
}
