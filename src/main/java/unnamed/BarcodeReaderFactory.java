package unnamed;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * A {@link ReaderFactory} that builds a {@link BarcodeReader} from the given hints, merged with the
 * formats, hints and character set passed at construction. Values given at construction take
 * precedence over the hints passed to {@link #buildReader(Map)}.
 */
public class BarcodeReaderFactory implements ReaderFactory {
  /**
   * Formats and character set set here replace any matching entry in either hint map.
   */
  public Collection<BarcodeFormat> possibleFormats;
  public Map<DecodeHint, ?> hints;
  public String characterSet;
  public boolean alternate;

    public BarcodeReaderFactory() {
    }

  public BarcodeReaderFactory(
      Collection<BarcodeFormat> formats,
      Map<DecodeHint, ?> baseHints,
      String characterSet,
      boolean alternateReader) {
    possibleFormats = formats;
    hints = baseHints;
    this.characterSet = characterSet;
    alternate = alternateReader;
  }

  @Override
  public BarcodeReader buildReader(Map<DecodeHint, ?> readerHints) {

    // Start from the given hint options, then apply options given at construction
    Map<DecodeHint, Object> hints = new EnumMap<DecodeHint, Object>(DecodeHint.class);
    hints.putAll(readerHints);
    if (this.hints != null) {
      // Construction hints go in second, so they overwrite the same keys from readerHints.
      hints.putAll(this.hints);
    }

    //  Apply 'Special' hints (that aren't just generic barcode decoding hints)
    if (possibleFormats != null) {
      hints.put(DecodeHint.POSSIBLE_FORMATS, possibleFormats);
    }
    if (characterSet != null) {
      hints.put(DecodeHint.CHARACTER_SET, characterSet);
    }

    MultiFormatDecoder decodingReader = new MultiFormatDecoder();
    decodingReader.setHints(hints);
    // Both branches wrap the same decoder; only the wrapper type depends on alternate.
    return alternate ? new InvertingFactory(decodingReader) : new BarcodeReader(decodingReader);
  }
}
