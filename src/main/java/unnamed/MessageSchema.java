/*
 * Gathers the per-type message operations behind one interface, so callers can size, serialize,
 * parse, merge, compare and freeze instances of T without knowing their fields.
 */
package unnamed;

public interface MessageSchema<T> {

    public int getSerializedSize(T t);

    public void writeTo(T t, MessageWriter messageWriter);

    public void mergeFrom(T t, MessageReader messageReader, ExtensionRegistry extensionRegistry) throws ProtoParseException;

    public void mergeFromBytes(T t, byte[] data, int offset, int length, ValueHolder2 holder2) throws ProtoParseException;

    public void copyFrom(T t, T src2);

    public T newInstance();

    public int hashCode(T t);

    public boolean equals(T t, T src2);

    public boolean isInitialized(T t);

    public void makeImmutable(T t);
}
