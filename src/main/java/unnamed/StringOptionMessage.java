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
        int i = super.computeSerializedSize();
        // The result counts field 1 and the extension fields, and a null value contributes 0 bytes for field 1.
        if (this.stringValue != null) {
            i += CodedWriter.computeStringSize(1, this.stringValue);
        }
        return i;
    }
}
