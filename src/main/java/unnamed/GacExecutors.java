/*
 * Gives callers one static executor, built from ThreadPools.shared when the class is first loaded,
 * so all submitters share that pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class GacExecutors {
    // Shared pool whose threads are named GAC_Executor.
    public static final ExecutorService executor = ThreadPools.shared.newPool(
                                    2,
                                    new ThreadFactoryNamed("GAC_Executor"),
                                    9);
}
