// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's step that hands a custom-render request to the renderer.
package unnamed;

public class RenderStep {
    public final AdLoader adLoader;
    public final RendererFuture rendererFuture;

    public RenderStep(AdLoader adLoader, RendererFuture rendererFuture) {
        this.adLoader = adLoader;
        this.rendererFuture = rendererFuture;
    }
}
