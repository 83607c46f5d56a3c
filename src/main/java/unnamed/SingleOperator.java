/*
 * Turns a multi-value stream source into a single result. call wraps the ResultSubscriber in a
 * ValueSubscriber, adds it to the subscriber's subscriptions, and then subscribes it to the
 * upstream. The wrapper passes one value on as success, and reports an error when the upstream
 * ends empty or sends a second value.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleOperator<T>
  implements SingleStream.Source
{
  public final Stream.Source<T> source;

  public SingleOperator(Stream.Source<T> paramSource)
  {
    this.source = paramSource;
  }

  @Override
  public void call(Object obj)
  {
    ResultSubscriber localSubscriber = (ResultSubscriber)obj;
    ValueSubscriber localValueSubscriber = new ValueSubscriber<>(localSubscriber);
    localSubscriber.subscriptions.add(localValueSubscriber);
    this.source.call(localValueSubscriber);
  }

  // Passes on the single value of the upstream, or an error when there is none or more than one
  static final class ValueSubscriber<T> extends SubscriberBase<T>
  {
    public final ResultSubscriber<? super T> downstream;
    /**
     * 0 means no value yet, 1 means one value is held, and 2 means finished. Example: values A
     * then completion give onSuccess(A), while A then B give an error at B.
     */
    public int state;
    public T value;

    public ValueSubscriber(ResultSubscriber<? super T> paramSubscriber)
    {
      this.downstream = paramSubscriber;
    }

    @Override
    public void onCompleted()
    {
      int i = this.state;
      if (i == 0)
      {
        this.downstream.onError(new NoSuchElementException());
      }
      else if (i == 1)
      {
        this.state = 2;
        T localValue = this.value;
        // The field is cleared before delivery, so the holder keeps no reference to the delivered
        // value.
        this.value = null;
        this.downstream.onSuccess(localValue);
      }
    }

    @Override
    public void onError(Throwable paramThrowable)
    {
      // After a terminal result has been sent, a late error goes to the global hook rather than
      // downstream.
      if (this.state == 2)
      {
        ErrorHooks.onError(paramThrowable);
        return;
      }
      this.value = null;
      this.downstream.onError(paramThrowable);
    }

    @Override
    public void onNext(T paramT)
    {
      int i = this.state;
      if (i == 0)
      {
        this.state = 1;
        this.value = paramT;
        return;
      }
      if (i == 1)
      {
        // Moving to state 2 makes the later onCompleted, and any further values, do nothing.
        this.state = 2;
        this.downstream.onError(new IndexOutOfBoundsException("The upstream produced more than one value"));
      }
    }
  }
}
