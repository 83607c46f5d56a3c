package unnamed;

/**
 * The state of the focused text control of a page, as reported by the native side.
 */
public class TextInputState {
    public long controlId;
    public int type;
    public int mode;
    public int flags;
    public String value;
    public int selectionStart;
    public int selectionEnd;
    public int compositionStart;
    public int compositionEnd;
    public boolean updatedByServer;
}
