/*
 * One-shot future whose single complete call stores the result and releases a latch that both get
 * methods wait on. Cancellation is not supported, since cancel and isCancelled always return
 * false.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class SimpleFuture<T> implements Future<T>{
    public T mResult;
    public CountDownLatch doneLatch=new CountDownLatch(1);

    public boolean cancel(boolean mayInterruptIfRunning){
        return false;
    }

    public synchronized void complete(T result){
        if (!isDone()){
            mResult=result;
            doneLatch.countDown();
        }else{
            // A second complete call throws IllegalStateException and keeps the first result.
            throw new IllegalStateException();
        }
    }

    public T get() throws InterruptedException{
        doneLatch.await();
        return mResult;
    }

    public T get(long timeout,TimeUnit unit) throws InterruptedException{
        // If the timeout passes first, the await result is ignored and mResult is returned as is,
        // which is null before completion.
        doneLatch.await(timeout,unit);
        return mResult;
    }

    public boolean isCancelled(){
        return false;
    }

    public boolean isDone(){
        return doneLatch.getCount()==0;
    }
}
