package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Long-press menu for the link and/or image under the finger, with the same entries as the
 * page's context menu. Save and share are left out in kiosk mode.
 */
public class SelectionDialogBuilder extends ThemedAlertDialogBuilder implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public final PuffinPage.HighlightInfo info;
    // String ids of the items, in the order shown.
    public final List<Integer> items = new ArrayList<>();

    public SelectionDialogBuilder(Activity activity, PuffinPage page, PuffinPage.HighlightInfo info, Point start, Point end) {
        super(activity);
        this.page = page;
        this.info = info;
        boolean kiosk = LemonUtilities.isKioskMode();
        boolean hasLink = info.linkUrl != null && info.linkUrl.length() > 0;
        if (hasLink) {
            items.add(R.string.cmenu_open_link_in_new_tab);
            items.add(R.string.cmenu_copy_link);
            if (!kiosk) {
                items.add(R.string.cmenu_save_link);
            }
        }
        if (info.imageUrl != null && info.imageUrl.length() > 0) {
            if (!kiosk) {
                items.add(R.string.cmenu_save_image);
            }
            items.add(R.string.cmenu_open_image_in_new_tab);
            if (!kiosk) {
                items.add(R.string.cmenu_share_image);
            }
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = activity.getString(items.get(i));
        }
        setTitle(hasLink ? info.linkUrl : info.imageUrl);
        setItems(labels, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int item = items.get(which);
        if (item == R.string.cmenu_open_link_in_new_tab) {
            page.openInNewTab(info.linkUrl);
        } else if (item == R.string.cmenu_copy_link) {
            page.copyToClipboard(info.linkUrl);
        } else if (item == R.string.cmenu_save_link) {
            page.saveLink(info.linkUrl);
        } else if (item == R.string.cmenu_save_image) {
            page.saveImage(info.imageUrl, info.imageId);
        } else if (item == R.string.cmenu_open_image_in_new_tab) {
            page.openInNewTab(info.imageUrl);
        } else if (item == R.string.cmenu_share_image) {
            page.shareImage(info.imageUrl, info.imageId);
        }
    }
}
