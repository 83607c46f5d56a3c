package unnamed;

public final class StringOptionMessage extends ExtendableMessage<StringOptionMessage> {
    public String stringValue = null;

    public StringOptionMessage() {
        super();
        this.extensions = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedWriter codedWriter) throws SerializeException {
        // A null value writes nothing for field 1. Extension fields are written after it.
        if (this.stringValue != null) {
            codedWriter.writeString(1, this.stringValue);
        }
        super.writeTo(codedWriter);
    }

    @Override
    public final int computeSerializedSize() {
        super.computeSerializedSize();
        int i = 0;
        // The result counts only field 1, and a null value contributes 0 bytes.
        if (this.stringValue != null) {
            i = 0 + CodedWriter.computeStringSize(1, this.stringValue);
        }
        return i;
    }
}
