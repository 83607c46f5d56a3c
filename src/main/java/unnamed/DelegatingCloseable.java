/*
 * Abstract HttpClient wrapper forwarding close and sync to a wrapped client, so subclasses need
 * only implement the remaining methods.
 */
package unnamed;

import java.io.IOException;

public abstract class DelegatingCloseable implements HttpClient {

    public final HttpClient delegate;

    public DelegatingCloseable(HttpClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public void sync() {
        delegate.sync();
    }
}
