/*
 * Holds one cell of the tab grid. It binds the cell's views, wires the close button and a click on
 * the whole cell, and paints the thumbnail background with the theme's divider color. It also
 * sizes the thumbnail so that spanCount columns fill the screen width, at a 4:3 ratio of width to
 * height.
 */
package com.fenvoro.app.alltabs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;

import unnamed.CloseTabClickListener;

public class TabGalleryViewHolder extends RecyclerView.ViewHolder {
    public final WeakReference<TabManager> tabManagerRef;
    public TextView text;
    public ImageView imageView;
    public View screenShotBg;
    public View closeSingleTabBtn;
    public View mFrameLayout;
    public Tab tab;


    public TabGalleryViewHolder(final View view, View.OnClickListener clickListener, WeakReference<TabManager> tabManagerRef, final int spanCount) {
        super(view);
        this.tabManagerRef = tabManagerRef;

        ButterKnife.bind(this, view);
        closeSingleTabBtn.setOnClickListener(new CloseTabClickListener(this));

        TypedValue typedValue = new TypedValue();
        Context context = view.getContext();

        // With resolveRefs true, a reference in the theme attribute is followed, so data holds the
        // value and not a resource id.
        context.getTheme().resolveAttribute(R.attr.dividerColor, typedValue, true);
        final int backgroundColor = typedValue.data;

        screenShotBg.setBackgroundColor(backgroundColor);

        view.setOnClickListener(clickListener);


        // Thumbnail width: one grid column minus the item padding and a 1dp border on each side
        final int width =
                (int) ((int) Math.ceil(
                        ((float) LemonUtilities.getScreenWidth()
                                - (LemonUtilities.getDimenPixelSize(R.dimen.materialMargin) * 2)
                                - (LemonUtilities.getDimenPixelSize(R.dimen.allTabsSpacing) * (spanCount - 1)))
                                / spanCount)
                        - (LemonUtilities.getDimenPixelSize(R.dimen.alltabs_item_screenshot_padding) * 2)
                        - (LemonUtilities.dpToPx(1) * 2.0F));
        // For example, a 1080 px screen, 48 px margin, 24 px spacing, 3 columns, 8 px padding and
        // 3 px per dp give ceil(936 / 3) - 16 - 6 = 290 px wide and 290 / 4 * 3 = 217 px high,
        // with the fraction dropped.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        lp.height = (int) (width / 4.0F * 3.0F);
        imageView.setLayoutParams(lp);
        view.invalidate();
    }

}
