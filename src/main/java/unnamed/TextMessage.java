/*
 * Message type with one string field, text, which defaults to the empty string, built on the
 * DisplayMode base. A shared DEFAULT_INSTANCE is registered in the base class map when the class
 * loads. dynamicMethod answers the base class by index, handing out new instances, builders, the
 * default instance, a lazily made parser or fixed values.
 */
package unnamed;

public final class TextMessage extends DisplayMode<TextMessage, TextMessage.Builder> implements PrimitiveHolder {
    public static final TextMessage DEFAULT_INSTANCE = new TextMessage();
    public static volatile MessageParser<TextMessage> PARSER;
    public String text = "";

    public static final class Builder extends DisplayMode.MessageBuilder<TextMessage, Builder> implements PrimitiveHolder {
        public Builder(MethodToInvoke methodToInvoke) {
            super(TextMessage.DEFAULT_INSTANCE);
        }
    }

    static {
        DisplayMode.defaultInstanceMap.put(TextMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // i is 1-based, so i - 1 indexes methodIndexes. An index outside the array throws
        // ArrayIndexOutOfBoundsException, and an unmapped value reaches the default branch.
        switch (MethodToInvoke.methodIndexes[i - 1]) {
            case 1:
                return new TextMessage();
            case 2:
                return new Builder(null);
            case 3:
                Object[] objArr = {""};
                return DisplayMode.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again inside it, so racing threads end up sharing one parser.
                MessageParser<TextMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (TextMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DisplayMode.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getText() {
        return this.text;
    }
}
