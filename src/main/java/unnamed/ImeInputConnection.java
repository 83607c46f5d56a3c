package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

import com.fenvoro.lemonade.PuffinContentView;

/**
 * The keyboard's connection to the content view. It keeps no editable text of its own: committed
 * text reaches sendKeyEvent as key events (BaseInputConnection in dummy mode), and every key event
 * goes to the page through the ImeAdapter.
 */
public class ImeInputConnection extends BaseInputConnection {
    public final PuffinContentView contentView;
    public final ImeAdapter imeAdapter;

    public ImeInputConnection(PuffinContentView contentView, ImeAdapter imeAdapter, View view, EditorInfo outAttrs) {
        super(view, false);
        this.contentView = contentView;
        this.imeAdapter = imeAdapter;
        outAttrs.inputType = imeAdapter.inputType;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return imeAdapter.dispatchKey(event, 0);
    }
}
