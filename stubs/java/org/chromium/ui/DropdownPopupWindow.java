// Stand-in for Chromium's org.chromium.ui.DropdownPopupWindow as used by this app.
package org.chromium.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

/**
 * A list popup anchored to a view. Callers set the adapter and listeners on mPopup and show it;
 * the popup is as wide as its widest row, since the anchors used are tiny placeholder views.
 */
public class DropdownPopupWindow {
    public final ListPopupWindow mPopup;

    public DropdownPopupWindow(Context context, View anchorView) {
        mPopup = new ContentWidthListPopupWindow(context);
        mPopup.setAnchorView(anchorView);
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    private static class ContentWidthListPopupWindow extends ListPopupWindow {
        private final Context mContext;
        private ListAdapter mAdapter;

        ContentWidthListPopupWindow(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            super.setAdapter(adapter);
        }

        @Override
        public void show() {
            if (mAdapter != null) {
                setContentWidth(measureContentWidth());
            }
            super.show();
        }

        private int measureContentWidth() {
            FrameLayout parent = new FrameLayout(mContext);
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int width = 0;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View row = mAdapter.getView(i, null, parent);
                row.measure(unspecified, unspecified);
                width = Math.max(width, row.getMeasuredWidth());
            }
            return width;
        }
    }
}
