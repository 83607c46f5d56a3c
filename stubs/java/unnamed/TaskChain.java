// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's builder of a logged task chain.
package unnamed;

public interface TaskChain {
    TaskChain andThen(RenderStep step, TaskExecutor executor);

    TaskChain acknowledge(LogSource source);

    TaskChain into(MutableValue value);

    AsyncResult build();
}
