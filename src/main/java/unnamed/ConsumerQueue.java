package unnamed;

public abstract class ConsumerQueue<E> extends FixedCapacityQueue<E>
{
  // offset of the consumerIndex field, looked up by its name
  public static final long consumerIndexOffset = UnsafeAccess.fieldOffset(ConsumerQueue.class, "consumerIndex");
  public long consumerIndex;

  public ConsumerQueue(int paramInt)
  {
    super(paramInt);
  }
}
