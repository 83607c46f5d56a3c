/*
 * Adapts a list of DropdownMenuItem objects, with an optional title, to views of a dropdown menu.
 * The constructor hands the items and separator positions to DropdownAdapter and keeps its own
 * typed list for ids. getItem serves the title at position -1 and defers other positions to the
 * superclass. getView builds or reuses each row and sets its divider, label, sublabel and icon
 * from that item. DropdownItemBuilder appends items to a list it is given.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

import org.chromium.base.ApiCompatibilityUtils;
import org.chromium.ui.DropdownAdapter;
import org.chromium.ui.DropdownDividerDrawable;
import org.chromium.ui.DropdownItem;
import org.chromium.ui.DropdownItemBase;
import org.chromium.ui.R;

public class DropdownMenuAdapter extends DropdownAdapter {

    public DropdownMenuItem mTitle;
    public List<DropdownMenuItem> mItems;

    public DropdownMenuAdapter(Context context,
                               List mItems,
                               Set separators,
                               String title,
                               DropdownMenuDelegate callback) {
        super(context, mItems, separators);
        this.mItems = mItems;

        if (title != null) {
            // The title gets id 0 and enabled true. Without a title, mTitle stays null and
            // getItem(-1) returns null.
            mTitle = new DropdownMenuItem(0, title, true);
            mTitle.isHeader = true;
        }
    }

    @Override
    public DropdownItem getItem(int position) {
        if (position == -1) {
            return mTitle;
        }
        return (DropdownItem) super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Reads only from mItems, so position must be a valid list index; the title at -1 has no
        // entry there.
        return mItems.get(position).mId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Newly inflated rows get a DropdownDividerDrawable background. Reused rows come from
            // this method, so the cast below finds that drawable.
            view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dropdown_item, null);
            view.setBackground(new DropdownDividerDrawable(null));
        } else {
            view = convertView;
        }

        DropdownDividerDrawable d = (DropdownDividerDrawable) view.getBackground();
        int itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dropdown_item_height);

        // Set the rendering properties of the item - list item divider & height.
        if (position == 0) {
            // The first row draws no visible divider and keeps the plain item height.
            d.mPaint.setColor(Color.TRANSPARENT);
        } else {
            int dividerSize = mContext.getResources().getDimensionPixelSize(
                    R.dimen.dropdown_item_divider_height);
            // Other rows grow by the divider height, e.g. 48 px plus a 1 px divider gives 49 px.
            // The divider rectangle spans the top strip of that height.
            itemHeight += dividerSize;
            d.mDividerRect.set(0, 0, d.mDividerRect.right, dividerSize);

            int dividerColor;
            // Positions listed in mSeparators get the dark divider colour; all other rows get the
            // normal one.
            if (mSeparators != null && mSeparators.contains(position)) {
                dividerColor = ApiCompatibilityUtils.getColor(mContext.getResources(),
                        R.color.dropdown_dark_divider_color);
            } else {
                dividerColor = ApiCompatibilityUtils.getColor(mContext.getResources(),
                        R.color.dropdown_divider_color);
            }
            d.mPaint.setColor(dividerColor);
        }

        DropdownItem item = getItem(position);

        // The label and sublabel should take up most of the height and width.
        LinearLayout labelWrapper = view.findViewById(R.id.dropdown_label_wrapper);
        // Multiline labels wrap their content. Single-line labels fill the row height. Width 0
        // with weight 1 lets the wrapper take the space left beside the icons.
        int labelHeight = item.isMultilineLabel() ? ViewGroup.LayoutParams.WRAP_CONTENT : itemHeight;
        labelWrapper.setOrientation(LinearLayout.VERTICAL);
        labelWrapper.setLayoutParams(new LinearLayout.LayoutParams(0, labelHeight, 1));

        TextView label = view.findViewById(R.id.dropdown_label);
        label.setText(item.getLabel());
        label.setSingleLine(!item.isMultilineLabel());

        // Need to add some padding on the top and bottom for multiline items.
        if (item.isMultilineLabel()) {
            int start = ViewCompat.getPaddingStart(label);
            int end = ViewCompat.getPaddingEnd(label);
            // Keeps the label's start and end padding and adds mLabelMargin above and below.
            ViewCompat.setPaddingRelative(label, start, mLabelMargin, end, mLabelMargin);
        }

        label.setEnabled(item.isEnabled());

        if (item.isGroupHeader() || item.isBoldLabel()) {
            label.setTypeface(null, Typeface.BOLD);
        } else {
            label.setTypeface(null, Typeface.NORMAL);
        }
        label.setTextColor(
                ApiCompatibilityUtils.getColor(
                        mContext.getResources(), item.getLabelFontColorResId()));

        label.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimension(R.dimen.text_size_large));

        TextView sublabel = view.findViewById(R.id.dropdown_sublabel);
        String itemSublabel = item.getSublabel();
        // TextUtils.isEmpty treats null and "" alike, so either hides the sublabel.
        if (TextUtils.isEmpty(itemSublabel)) {
            sublabel.setVisibility(View.GONE);
        } else {
            sublabel.setText(itemSublabel);
            DropdownItemBase itemBase = (DropdownItemBase) item;
            float textSize = mContext.getResources().getDimension(R.dimen.text_size_small);
            sublabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            sublabel.setVisibility(View.VISIBLE);
        }

        ImageView iconLeft = view.findViewById(R.id.start_dropdown_icon);
        ImageView iconRight = view.findViewById(R.id.end_dropdown_icon);

        // Only one icon slot is used: the other side is hidden first, then the chosen one is
        // hidden too if the item has icon id 0.
        if (item.isIconAtStart()) {
            iconRight.setVisibility(View.GONE);
        } else {
            iconLeft.setVisibility(View.GONE);
        }

        ImageView icon = item.isIconAtStart() ? iconLeft : iconRight;
        if (item.getIconId() == 0) {
            icon.setVisibility(View.GONE);
        } else {
            DropdownItemBase itemBase = (DropdownItemBase) item;
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int margin =
                    mContext.getResources().getDimensionPixelSize(R.dimen.dropdown_icon_margin);
            int sdk = Build.VERSION.SDK_INT;
            // Margins go on the start and end sides so they follow the layout direction.
            params.setMarginStart(margin);
            sdk = Build.VERSION.SDK_INT;
            params.setMarginEnd(margin);
            icon.setLayoutParams(params);
            icon.setImageDrawable(
                    AppCompatResources.getDrawable(mContext, item.getIconId()));
            icon.setVisibility(View.VISIBLE);
        }

        TextView dropdown_label = view.findViewById(R.id.dropdown_label);

        // After setTextColor(int) the default colour is the font colour set above. This step
        // replaces only its alpha byte.
        ColorStateList textColorList = dropdown_label.getTextColors();
        int textColor = textColorList.getDefaultColor();
        boolean fullOpacity = (position == -1 ? mTitle : (DropdownItem) super.getItem(position)).isEnabled();
        int opacity = fullOpacity ? 255 : 96;

        // The mask keeps the RGB bits and opacity times 0x1000000 shifts into the alpha byte. For
        // example, 0xFF333333 on a disabled item becomes 0x60333333, and 255 yields alpha 0xFF.
        dropdown_label.setTextColor((textColor & 0x00ffffff) | (opacity * 0x1000000));

        return view;
    }

    /**
     * The constructor sets only mContext, so mItems and mResources must be assigned before addItem
     * or addItemFromResource is called.
     */
    public static class DropdownItemBuilder {

        public Resources mResources;
        public List<DropdownMenuItem> mItems;
        public Context mContext;

        public DropdownItemBuilder(Context context) {
            mContext = context;
        }

        public final void addItem(int itemId, String label, boolean enabled) {
            DropdownMenuItem item = new DropdownMenuItem(itemId, label, enabled);
            mItems.add(item);
        }

        public final void addItemFromResource(int itemId, int labelId, boolean enabled) {
            // Resolves the label through mResources, then adds the item like addItem.
            addItem(itemId, mResources.getString(labelId), enabled);
        }
    }
}
