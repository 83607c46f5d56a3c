// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's executor type.
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
