/*
 * Abstract contract for handling a message's extensions. It covers sizing and writing message-set
 * entries, finding an extension by field number, parsing unknown fields into the extension set or
 * into unknown-field storage, and making a message immutable.
 */
package unnamed;

import java.util.Map;

public abstract class MessageSchema2<T extends FieldDescriptor<T>> {
  public abstract int getEntrySerializedSize(Map.Entry<?, ?> messageSet);

  public abstract Object findExtension(ExtensionRegistry extensionRegistry,
      KeyProto defaultInstance, int fieldNumber);

  public abstract void makeImmutable(Object message);

  public abstract <UT, UB> UB parseUnknownField(MessageReader reader,
      Object message,
      ExtensionRegistry ranges, ExtensionFieldSet<T> extensions,
      UB unknownFields, UnknownFieldSchema<UT, UB> unknownFieldSchema);

  public abstract void writeEntry(MessageWriter writer, Map.Entry<?, ?> messageSet);

  public abstract ExtensionFieldSet<T> newSchemaFor(Object message);

  public abstract ExtensionFieldSet<T> newMessageSchemaFor(Object message);

  public abstract boolean hasExtensions(KeyProto prototype);
}
