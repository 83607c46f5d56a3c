package unnamed;

import com.fenvoro.lemonade.PuffinPage;

public class PuffinPageDismissListener implements OnColorChangedListener {
    public final PuffinPage page;

    public PuffinPageDismissListener(final PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onColorChanged(final int n) {
        this.page.setColorScheme(n);
        this.page.clearClientCache();
        if (PuffinPage.getColorChooser(this.page) != null) {
            PuffinPage.getColorChooser(this.page).dismiss();
            PuffinPage.setColorChooser(this.page, null);
        }
    }
}
