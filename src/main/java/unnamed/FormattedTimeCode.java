/*
 * Turns an 84-bit field into text. It calls the inherited appendMainPart and appendEncodedPart,
 * then adds an optional date read from the last 16 bits. getFraction and appendPrefixedPart split
 * a value at 100000, for example 1234567 into prefix 12 and fraction 34567.
 */
package unnamed;

public final class FormattedTimeCode extends AbstractFieldDecoder {
    public final String label;
    public final String prefix;

    public FormattedTimeCode(BitArray bits, String prefix, String label) {
        super(bits);
        this.label = label;
        this.prefix = prefix;
    }

    @Override
    public int getFraction(int rawValue) {
        return rawValue % 100000;
    }

    @Override
    public void appendPrefixedPart(StringBuilder sb, int value) {
        // Writes the part above 100000 in parentheses after the prefix, e.g. "(" + prefix + "12)"
        // for 1234567.
        sb.append('(').append(prefix).append(value / 100000).append(')');
    }

    @Override
    public String toFormattedString() throws FormatException {
        // Any other length is rejected before any bits are read.
        if (bits.size != 84) {
            throw FormatException.INSTANCE;
        }

        StringBuilder formatted = new StringBuilder();

        appendMainPart(formatted, 8);
        appendEncodedPart(formatted, 48, 20);

        // Packed date: day = value % 32, month and year from value / 32; 38400 means no date
        int firstTwoDigits = BitStreamDecoder.readBits(fieldDecoder.sourceBits, 68, 16);
        if (firstTwoDigits != 38400) {
            formatted.append('(');
            formatted.append(label);
            formatted.append(')');

            // Example: 12345 gives day 12345 % 32 = 25 and 385 months, so year 385 / 12 = 32 and
            // month 385 % 12 + 1 = 2. The text is "320225", with single digits padded to two.
            int day = firstTwoDigits % 32;
            int month = firstTwoDigits / 32;
            int year = month / 12;
            month = (month % 12) + 1;

            if (year / 10 == 0) {
                formatted.append('0');
            }
            formatted.append(year);
            if (month / 10 == 0) {
                formatted.append('0');
            }
            formatted.append(month);
            if (day / 10 == 0) {
                formatted.append('0');
            }
            formatted.append(day);
        }

        return formatted.toString();
    }
}
