/*
 * Message with a repeated field 2 of item messages plus any extensions. Its write and size methods
 * stay consistent because both skip the same null slots.
 */
package unnamed;

public final class RepeatedItemMessage
        extends ExtendableMessage<RepeatedItemMessage> {
    public ItemMessage[] items;

    public RepeatedItemMessage() {
        // Starts with the empty array from ItemMessage, so a fresh message writes no items.
        this.items = ItemMessage.emptyArray();
        this.extensions = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedWriter codedWriter)
            throws SerializeException {
        // Items are written before the extensions that super writes. Null entries are skipped, so
        // [a, null, b] writes field 2 twice.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ItemMessage element = this.items[i];
                if (element != null) {
                    codedWriter.writeMessage(2, element);
                }
            }
        }
        super.writeTo(codedWriter);
    }

    @Override
    public final int getSerializedSize() {
        // Starts from the extension size counted by the superclass, then adds each item. This loop
        // must skip exactly the entries writeTo skips, so the computed size matches the bytes
        // written.
        int size = super.getSerializedSize();
        // Counts field 2 for every non-null item; a null or empty array adds 0.
        if (this.items != null && this.items.length > 0) {
            int i = 0;
            while (true) {
                int i2 = i;
                if (i2 >= this.items.length) {
                    break;
                }
                ItemMessage element = this.items[i2];
                if (element != null) {
                    size += CodedWriter.computeMessageSize(2, element);
                }
                i = i2 + 1;
            }
        }
        return size;
    }
}
