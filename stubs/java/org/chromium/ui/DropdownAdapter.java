// Stand-in for Chromium's org.chromium.ui.DropdownAdapter as used by this app.
package org.chromium.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

/**
 * Shows DropdownItems in rows of R.layout.dropdown_item. mSeparators holds the positions that
 * start a new group.
 */
public class DropdownAdapter extends ArrayAdapter<DropdownItem> {
    public final Context mContext;
    public final Set<Integer> mSeparators;
    public final int mLabelMargin;

    @SuppressWarnings("unchecked")
    public DropdownAdapter(Context context, List<? extends DropdownItem> items, Set<Integer> separators) {
        super(context, R.layout.dropdown_item, (List<DropdownItem>) items);
        mContext = context;
        mSeparators = separators;
        mLabelMargin = context.getResources().getDimensionPixelSize(R.dimen.dropdown_item_label_margin);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.dropdown_item, parent, false);
        DropdownItem item = getItem(position);

        TextView label = view.findViewById(R.id.dropdown_label);
        label.setText(item.getLabel());
        label.setSingleLine(!item.isMultilineLabel());
        label.setEnabled(item.isEnabled());
        label.setTypeface(null, item.isGroupHeader() || item.isBoldLabel() ? Typeface.BOLD : Typeface.NORMAL);
        label.setTextColor(mContext.getResources().getColor(item.getLabelFontColorResId(), null));

        TextView sublabel = view.findViewById(R.id.dropdown_sublabel);
        if (TextUtils.isEmpty(item.getSublabel())) {
            sublabel.setVisibility(View.GONE);
        } else {
            sublabel.setText(item.getSublabel());
            sublabel.setVisibility(View.VISIBLE);
        }

        ImageView startIcon = view.findViewById(R.id.start_dropdown_icon);
        ImageView endIcon = view.findViewById(R.id.end_dropdown_icon);
        startIcon.setVisibility(View.GONE);
        endIcon.setVisibility(View.GONE);
        if (item.getIconId() != 0) {
            ImageView icon = item.isIconAtStart() ? startIcon : endIcon;
            icon.setImageResource(item.getIconId());
            icon.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }
}
