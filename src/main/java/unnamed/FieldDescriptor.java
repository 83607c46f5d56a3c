/*
 * Describes one message field so that fields can be ordered and merged: its number, wire format,
 * lite type, repeated and packed flags, and how values for it are combined or parsed.
 */
package unnamed;

public interface FieldDescriptor<T extends FieldDescriptor<T>> extends Comparable<T> {

    public int getNumber();

    public WireFormatKind getDescriptor();

    public boolean isRepeated();

    public boolean isPacked();

    public MutableMessage combine(MutableMessage mutableMessage, MutableMessage mutableMessage2);

    public AbstractMessageBuilder parseFrom(AbstractMessageBuilder abstractMessageBuilder, KeyProto keyProto);

    public FieldTypeKind getLiteType();
}
