/*
 * Holds a schema, an info string and an object array, and decodes a flags value from the string's
 * leading characters. isReady reads bit 2 of the flags and getIndex reads bit 1.
 */
package unnamed;

public final class MessageInfoImpl implements PlaybackControl {
    public final KeyProto messageSchema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfoImpl(KeyProto messageSchema, String info, Object[] objects) {
        this.messageSchema = messageSchema;
        this.info = info;
        this.objects = objects;
        // An empty info string throws StringIndexOutOfBoundsException here.
        char protoSyntax = info.charAt(0);
        // A first char below 55296 is the whole flags value.
        if (protoSyntax < 55296) {
            this.flags = protoSyntax;
            return;
        }
        // Each char at or above 55296 adds its low 13 bits, each group 13 bits higher, until a
        // smaller char supplies the top bits. For example, 55301 then 2 gives 5 | (2 << 13) =
        // 16389.
        int bitmap = protoSyntax & 8191;
        int shift = 13;
        int pos = 1;
        while (true) {
            int pos2 = pos + 1;
            char c = info.charAt(pos);
            if (c >= 55296) {
                bitmap |= (c & 8191) << shift;
                shift += 13;
                pos = pos2;
            } else {
                this.flags = bitmap | (c << shift);
                return;
            }
        }
    }

    @Override
    public final boolean isReady() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final KeyProto getController() {
        return this.messageSchema;
    }

    @Override
    public final int getIndex() {
        return (this.flags & 1) == 1 ? ConnectionState.EnumValues.WITH_FLAG : ConnectionState.EnumValues.WITHOUT_FLAG;
    }
}
