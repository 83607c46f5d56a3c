/*
 * On a color pick, applies the scheme to the page and clears its client cache. It then dismisses
 * the page's open color chooser, if there is one, and nulls the reference so the chooser is not
 * dismissed twice.
 */
package unnamed;

import com.fenvoro.lemonade.PuffinPage;

public class PageColorChosenListener implements OnColorChangedListener {
    public final PuffinPage page;

    public PageColorChosenListener(final PuffinPage page) {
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
