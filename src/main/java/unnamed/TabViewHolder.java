/*
 * View holder for a tab bar entry that shows the tab title and a close button.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;

public class TabViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final WeakReference<TabManager> tabManagerRef;

    public TabViewHolder(View v, WeakReference<TabManager> tabManagerRef) {
        super(v);

        this.tabManagerRef = tabManagerRef;

        // Both views are looked up once at construction. The close listener receives this holder,
        // while the tab itself is attached later through the button's tag.
        mWebTitleTextView = v.findViewById(R.id.tabBarTitleView);
        mCloseBtn = v.findViewById(R.id.closeBtn);
        mCloseBtn.setOnClickListener(new TopBarCloseListener(this));
    }

    /**
     * Rebinding replaces the tags on the item view and the close button, so clicks always refer to
     * the most recently bound tab.
     */
    public void bindTab(Tab tab) {
        itemView.setTag(tab);

        // A start-page URL shows a fixed label instead of the page title. Academy builds use the
        // puffin string and other builds use default_url.
        if (StartPageManager.isStartPageUrl(tab.getUrl())) {
            mWebTitleTextView.setText(LemonUtilities.isAcademyBuild() ? R.string.puffin : R.string.default_url);
        } else {
            mWebTitleTextView.setText(tab.getDisplayTitle());
        }
        mCloseBtn.setTag(tab);
    }

    public final View mCloseBtn;
    public TextView mWebTitleTextView;
}
