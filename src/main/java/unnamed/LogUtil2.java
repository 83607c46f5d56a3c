package unnamed;

/**
 * String helpers for log and error messages: builders that start with a text, and joins of a few
 * parts. The d/debug variants only build the message.
 */
public final class LogUtil2 {

    private LogUtil2() {}

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder newStringBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder startMessage(String text) {
        return newBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder messageBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder toBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder buildMessage(String text) {
        return newBuilder(text);
    }

    public static StringBuilder buildMessage(String first, Object second) {
        return newBuilder(first).append(second);
    }

    public static StringBuilder buildMessage(String first, Object second, String third) {
        return newBuilder(first).append(second).append(third);
    }

    public static StringBuilder newBuilderWithInt(String first, int value, String third) {
        return newBuilder(first).append(value).append(third);
    }

    public static StringBuilder concatToBuilder(String first, Object second, String third) {
        return newBuilder(first).append(second).append(third);
    }

    public static StringBuilder buildCall(String first, Object second, String third) {
        return newBuilder(first).append(second).append(third);
    }

    public static StringBuilder appendTo(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix);
    }

    public static StringBuilder appendFields(StringBuilder builder, Object value, String label, Object next,
            String nextLabel) {
        return builder.append(value).append(label).append(next).append(nextLabel);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    /**
     * Joins the parts; capacity is the expected length.
     */
    public static String concat(int capacity, Object... parts) {
        StringBuilder builder = new StringBuilder(Math.max(capacity, 0));
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concatInt(String first, int value) {
        return first + value;
    }

    public static String concatNumber(String first, Object value) {
        return first + value;
    }

    public static String concatObject(String first, Object value) {
        return first + value;
    }

    public static String concatMessage(String first, Object second) {
        return first + second;
    }

    public static String concatMessage(String first, Object second, String third) {
        return first + second + third;
    }

    public static String concatThree(String first, Object second, Object third) {
        return first + second + third;
    }

    public static String join(String first, Object second) {
        return first + second;
    }

    public static String joinObject(String first, Object second) {
        return first + second;
    }

    public static String joinInt(String first, int value) {
        return first + value;
    }

    public static String buildString(String first, int value) {
        return first + value;
    }

    public static String logInt(String first, int value) {
        return first + value;
    }

    public static String format(String first, Object value) {
        return first + value;
    }

    public static String formatName(String prefix, String name) {
        return prefix + name;
    }

    public static String append(String first, String second) {
        return first + second;
    }

    public static String d(String first, Object value) {
        return first + value;
    }

    public static String D(String first, Object value) {
        return first + value;
    }

    public static String debug(String first, Object value) {
        return first + value;
    }

    public static String DOWNLOAD(String first, Object value) {
        return first + value;
    }

    /**
     * Length of text plus extra, for sizing a builder.
     */
    public static int lengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    public static int truncate(String text, int extra) {
        return lengthPlus(text, extra);
    }
}
