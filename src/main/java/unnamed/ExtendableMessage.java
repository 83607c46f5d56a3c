/*
 * A message base that carries extension entries and delegates copying, size and serialization to
 * them. clone copies the base through super.cloneMessage and then copies the extensions, and
 * cloneMessage routes back to clone. Only the first mSize entries count. A null extensions gives
 * size zero and writes nothing.
 */
package unnamed;

public class ExtendableMessage<M extends ExtendableMessage<M>>
  extends MessageBase
{
  public ExtensionArray extensions;
  
  @Override
  public final MessageBase cloneMessage()
    throws CloneNotSupportedException
  {
    return (ExtendableMessage)clone();
  }
  
  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    ExtendableMessage copy = (ExtendableMessage)super.cloneMessage();
    ExtensionUtil.copyExtensions(this, copy);
    return copy;
  }
  
  @Override
  public int getSerializedSize()
  {
    int size = 0;
    if (extensions != null) {
      for (int i = 0; i < extensions.mSize; i++) {
        size += extensions.entries[i].getSerializedSize();
      }
    }
    return size;
  }
  
  @Override
  public void writeTo(CodedWriter writer)
    throws SerializeException
  {
    if (extensions == null) {
      return;
    }
    for (int i = 0; i < extensions.mSize; i++) {
      extensions.entries[i].writeTo(writer);
    }
  }
}
