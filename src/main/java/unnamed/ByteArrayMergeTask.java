/*
 * Callable that waits for the request's pending future, if there is one, and then merges the
 * request's byte data into the output builder. The merge holds the builder's monitor, so merges
 * from tasks sharing one builder do not interleave.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class ByteArrayMergeTask implements Callable {
    public final FeatureRegistryHolder.TaskOutput builder;
    public final StartupOwner request;

    public ByteArrayMergeTask(StartupOwner startupTaskRequest, FeatureRegistryHolder.TaskOutput builder) {
        this.request = startupTaskRequest;
        this.builder = builder;
    }

    public final Void awaitAndMerge() throws InterruptedException, ExecutionException {
        StartupOwner startupTaskRequest = this.request;
        // get() blocks until the earlier work finishes and rethrows its failure as
        // ExecutionException, which stops this task before any merge.
        if (startupTaskRequest.pendingFuture != null) {
            startupTaskRequest.pendingFuture.get();
        }
        StartupOwner currentRequest = this.request;
        // byteData is checked only after the wait. With no data nothing is merged and the call
        // still returns null.
        if (currentRequest.byteData != null) {
            try {
                // makes the catch of the checked parse exception below legal
                if (false) {
                    throw (ProtoParseException) null;
                }
                synchronized (this.builder) {
                    FeatureRegistryHolder.TaskOutput output = this.builder;
                    byte[] byteArray = this.request.byteData.toByteArray();
                    ExtensionRegistry emptyRegistry = ExtensionRegistry.getEmptyRegistry();
                    // The whole array is merged using an empty extension registry. A parse
                    // exception is caught and ignored, and the task still returns null.
                    output.mergeFrom(byteArray, 0, byteArray.length, emptyRegistry);
                }
            } catch (ProtoParseException e) {
            }
        }
        return null;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        return awaitAndMerge();
    }
}
