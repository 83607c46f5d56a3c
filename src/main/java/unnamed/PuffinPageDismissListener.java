package unnamed;

import com.fenvoro.lemonade.PuffinPage;

public class PuffinPageDismissListener implements ScaleListener {
    public final PuffinPage page;

    public PuffinPageDismissListener(final PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onScaleChanged(final int n) {
        this.page.setScaleNative(n);
        this.page.clearCacheNative();
        if (PuffinPage.getColorChooser(this.page) != null) {
            PuffinPage.getColorChooser(this.page).dismiss();
            PuffinPage.setColorChooser(this.page, null);
        }
    }
}
