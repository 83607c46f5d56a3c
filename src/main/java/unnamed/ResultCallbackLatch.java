/*
 * Lets a blocking caller wait on an rx Single. A success stores the value in the result reference
 * and an error stores the throwable in the error reference. Either one counts the latch down, so a
 * waiting thread can read whichever reference was set.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import rx.SingleSubscriber;

public class ResultCallbackLatch extends SingleSubscriber {
    public final AtomicReference result;
    public final CountDownLatch latch;
    public final AtomicReference error;

    public ResultCallbackLatch(final ProviderHolder providerHolder, final AtomicReference result, final CountDownLatch latch, final AtomicReference error) {
        super();
        this.result = result;
        this.latch = latch;
        this.error = error;
    }

    @Override
    public void onSuccess(final Object task) {
        this.result.set(task);
        this.latch.countDown();
    }

    @Override
    public void onError(final Throwable error) {
        this.error.set(error);
        this.latch.countDown();
    }
}
