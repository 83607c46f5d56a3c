package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.fenvoro.lemonade.PuffinPage;

import org.chromium.ui.base.ViewAndroidDelegate;

/**
 * When the page's context menu closes, its anchor view is taken out of the container.
 */
public class DropdownDismissListener implements PopupWindow.OnDismissListener {
    public final PuffinPage page;
    public final ViewAndroidDelegate delegate;
    public final View anchorView;

    public DropdownDismissListener(PuffinPage page, ViewAndroidDelegate delegate, View anchorView) {
        this.page = page;
        this.delegate = delegate;
        this.anchorView = anchorView;
    }

    @Override
    public void onDismiss() {
        delegate.removeView(anchorView);
    }
}
