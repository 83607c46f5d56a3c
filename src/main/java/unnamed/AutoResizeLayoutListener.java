/*
 * One-shot layout listener: on the first global layout pass it passes the text view its laid-out
 * width and height through onSizeChanged, then unregisters itself so later layout passes do not
 * call it again.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.fenvoro.app.view.AutoResizeTextView;

public class AutoResizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AutoResizeTextView textView;

    public AutoResizeLayoutListener(AutoResizeTextView autoResizeTextView) {
        textView = autoResizeTextView;
    }

    @Override
    public void onGlobalLayout() {
        textView.onSizeChanged(textView.getWidth(), textView.getHeight(), 0, 0);
        textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
