/*
 * Wraps another Reader and passes every timeout and deadline call straight through to it, so all
 * timeout state lives in the delegate and this wrapper holds none of its own.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A {@link Reader} which forwards all calls to another instance.
 */
public class ForwardingTimeout extends Reader
{

    public Reader delegate;

    public ForwardingTimeout(Reader delegate)
    {
        // Rejecting null here makes a bad delegate fail at construction instead of at the first
        // forwarded call.
        if (delegate == null)
            throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override
    public Reader timeout(long timeout)
    {
        // The setters return whatever the delegate returns, not this wrapper, so chained calls
        // continue on the delegate.
        return this.delegate.timeout(timeout);
    }

    @Override
    public Reader deadline(long duration, TimeUnit unit)
    {
        return this.delegate.deadline(duration, unit);
    }

    @Override
    public Reader clearTimeout()
    {
        return this.delegate.clearTimeout();
    }

    @Override
    public Reader clearDeadline()
    {
        return this.delegate.clearDeadline();
    }

    @Override
    public long deadlineNanoTime()
    {
        return this.delegate.deadlineNanoTime();
    }

    @Override
    public boolean hasDeadline()
    {
        return this.delegate.hasDeadline();
    }

    @Override
    public void throwIfReached() throws InterruptedIOException
    {
        this.delegate.throwIfReached();
    }

}
