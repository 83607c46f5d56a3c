// Stand-in for DeckView's com.appeaser.deckview.views.DeckChildView (not served by any registry): one
// card of the deck, a header (title and close button) over the item's thumbnail. The activated card
// has a highlighted header.
package com.appeaser.deckview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DeckChildView<T> extends FrameLayout {
    T key;
    final TextView closeButton;
    private final LinearLayout header;
    private final TextView titleView;
    private final ImageView thumbnailView;

    public DeckChildView(Context context) {
        this(context, null);
    }

    public DeckChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int headerHeight = (int) (40 * density);
        int pad = (int) (8 * density);
        setBackgroundColor(Color.WHITE);
        setElevation(4 * density);
        setClickable(true);

        thumbnailView = new ImageView(context);
        thumbnailView.setScaleType(ImageView.ScaleType.FIT_START);
        LayoutParams thumbnailParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        thumbnailParams.topMargin = headerHeight;
        addView(thumbnailView, thumbnailParams);

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, 0, 0, 0);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        header.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        closeButton = new TextView(context);
        closeButton.setText("\u2715");
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setClickable(true);
        header.addView(closeButton, new LinearLayout.LayoutParams(headerHeight, headerHeight));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        setActivated(false);
    }

    /** Shows this item's thumbnail (may be null) and title. */
    public void onDataLoaded(T key, Bitmap thumbnail, String title) {
        this.key = key;
        titleView.setText(title);
        setThumbnail(thumbnail);
    }

    void setThumbnail(Bitmap thumbnail) {
        thumbnailView.setImageBitmap(thumbnail);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        if (header != null) {
            header.setBackgroundColor(activated ? 0xFF2196F3 : 0xFFE0E0E0);
            titleView.setTextColor(activated ? Color.WHITE : Color.BLACK);
            closeButton.setTextColor(activated ? Color.WHITE : Color.BLACK);
        }
    }
}
