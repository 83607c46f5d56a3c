/*
 * Decorates another dependency so that its asynchronous result is converted by a mapper. canAdapt
 * defers wholly to the delegate, and adapt runs the delegate and then maps its result.
 */
package unnamed;

public final class AdaptingFactory<DelegateT, AdapterT> implements Dependency<AdapterT> {
    public final Dependency<DelegateT> delegate;
    public final ValueMapper<DelegateT, AdapterT> adapter;

    public AdaptingFactory(Dependency<DelegateT> factory, ValueMapper<DelegateT, AdapterT> adapter) {
        this.delegate = factory;
        this.adapter = adapter;
    }

    @Override
    public final AsyncResult<AdapterT> adapt(AdRequestConfig enqueueAdRequestMessageRequest, AdRequest enqueueAdRequestMessageResponse) {
        // The request and response reach the delegate unchanged; only the delegate's result is
        // mapped, with the transform running on ExecutorHolder.directExecutor.
        return AdUtil.transform(this.delegate.adapt(enqueueAdRequestMessageRequest, enqueueAdRequestMessageResponse), this.adapter, ExecutorHolder.directExecutor);
    }

    @Override
    public final boolean canAdapt(AdRequestConfig enqueueAdRequestMessageRequest, AdRequest enqueueAdRequestMessageResponse) {
        // Answers exactly as the delegate does, so adapt is only meaningful for pairs the delegate
        // accepts.
        return this.delegate.canAdapt(enqueueAdRequestMessageRequest, enqueueAdRequestMessageResponse);
    }
}
