package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class PageDismissListener implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public PageDismissListener(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.ice(false);
    }
}
