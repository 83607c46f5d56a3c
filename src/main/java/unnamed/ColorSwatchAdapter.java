/*
 * Shows color suggestions as list rows of four swatch views. getView builds or reuses a row and
 * binds each slot to one suggestion by its position. A click on a filled slot passes that slot's
 * suggestion to mListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.fenvoro.puffinCloudappsPaid.R;

public class ColorSwatchAdapter extends BaseAdapter implements View.OnClickListener {
    public Context mContext;
    /**
     * Stays null unless it is assigned from outside, and while it is null onClick does nothing.
     */
    public OnSwatchClickListener mListener;
    public ColorSuggestion[] mSuggestions;

    public interface OnSwatchClickListener {
        void onSwatchSelected(ColorSuggestion suggestion);
    }

    public ColorSwatchAdapter(Context context, ColorSuggestion[] suggestions) {
        mContext = context;
        mSuggestions = suggestions;
    }

    @Override
    public int getCount() {
        // Rounds up to whole rows: 10 suggestions give (10+3)/4 = 3 rows, and 0 give 0.
        return (mSuggestions.length + 4 - 1) / 4;
    }

    @Override
    public Object getItem(int i) {
        // There is no per-row item object; each slot's tag holds its suggestion instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LinearLayout linearLayout;
        // Only a LinearLayout is reused, because the binding below expects four child views in it.
        if (view == null || !(view instanceof LinearLayout)) {
            linearLayout = new LinearLayout(mContext);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, orientation 0 is
            // horizontal, and the background -1 is opaque white.
            linearLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            linearLayout.setOrientation(0);
            linearLayout.setBackgroundColor(-1);
            int dimension = mContext.getResources().getDimensionPixelOffset(DimenIds.color_button_height);
            for (int i2 = 0; i2 < 4; i2++) {
                View view2 = new View(mContext);
                // Zero width with weight 1 splits the row equally among the four slots.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, dimension, 1.0f);
                // The negative start margin makes each slot's border overlap its neighbour's; the
                // last slot also gets a negative end margin at the row edge.
                layoutParams.setMarginStart(-1);
                if (i2 == 3) {
                    layoutParams.setMarginEnd(-1);
                }
                view2.setLayoutParams(layoutParams);
                view2.setBackgroundResource(R.drawable.color_button_background);
                linearLayout.addView(view2);
            }
        } else {
            linearLayout = (LinearLayout) view;
        }
        for (int i3 = 0; i3 < 4; i3++) {
            View childAt = linearLayout.getChildAt(i3);
            // Maps the slot to its index in the flat array, so row 2, slot 1 is 2*4+1 = 9.
            int i4 = (i * 4) + i3;
            // Slots past the end become INVISIBLE (4) rather than GONE, so the last row keeps four
            // equal columns. Their tag is cleared because a reused slot may still have the click
            // listener from an earlier binding.
            if (i4 >= mSuggestions.length) {
                childAt.setTag(null);
                childAt.setContentDescription(null);
                childAt.setVisibility(4);
            } else {
                childAt.setTag(mSuggestions[i4]);
                childAt.setVisibility(0);
                // The swatch color is set on the GradientDrawable layer of the slot's background,
                // found by its layer id.
                ColorSuggestion suggestion = mSuggestions[i4];
                ((GradientDrawable) ((LayerDrawable) childAt.getBackground()).findDrawableByLayerId(ViewIds.color_button_swatch)).setColor(suggestion.mColor);
                String str = suggestion.mLabel;
                // When there is no label, the description is formatted from the color with its
                // alpha byte masked off (& 0xFFFFFF).
                if (TextUtils.isEmpty(str)) {
                    str = String.format("", new Object[]{Integer.valueOf(suggestion.mColor & 16777215)});
                }
                childAt.setContentDescription(str);
                childAt.setOnClickListener(this);
            }
        }
        return linearLayout;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        ColorSuggestion suggestion = (ColorSuggestion) view.getTag();
        // Empty slots have a null tag, so clicks on them are ignored.
        if (suggestion == null) {
            return;
        }
        mListener.onSwatchSelected(suggestion);
    }
}
