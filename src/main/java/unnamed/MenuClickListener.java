/*
 * Handles clicks on sliding menu rows. It reads the MenuItem stored as the view's tag and, for
 * items of type 2, forwards the click to the row's icon view. It then reports the item to the
 * adapter.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.notification.NotificationBindedFontIconView;
import com.fenvoro.puffinCloudappsPaid.R;

public class MenuClickListener implements View.OnClickListener {
    public final SlidingMenuAdapter adapter;

    public MenuClickListener(SlidingMenuAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MenuItem item = (MenuItem) v.getTag();
        if (item.type == 2) {
            NotificationBindedFontIconView iconView = v.findViewById(R.id.menuIcon);
            iconView.onClick();
        }
        SlidingMenuAdapter.onMenuItemClicked(adapter, item);
    }
}
