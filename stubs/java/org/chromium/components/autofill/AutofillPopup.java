// Stand-in for Chromium's org.chromium.components.autofill.AutofillPopup as used by this app.
package org.chromium.components.autofill;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import org.chromium.ui.DropdownAdapter;
import org.chromium.ui.DropdownPopupWindow;

import java.util.Arrays;

/** A dropdown of autofill suggestions under an anchor view; reports picks to its delegate. */
public class AutofillPopup extends DropdownPopupWindow
        implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    private final Context mContext;
    private final AutofillDelegate mDelegate;

    public AutofillPopup(Context context, View anchorView, AutofillDelegate delegate) {
        super(context, anchorView);
        mContext = context;
        mDelegate = delegate;
        mPopup.setOnItemClickListener(this);
        mPopup.setOnDismissListener(this);
    }

    /**
     * Shows the suggestions (replacing any shown before), laid out right-to-left when isRtl.
     * refresh is not used here.
     */
    public void filterAndShow(AutofillSuggestion[] suggestions, boolean isRtl, boolean refresh) {
        mPopup.setAdapter(new DropdownAdapter(mContext, Arrays.asList(suggestions), null));
        mPopup.show();
        if (mPopup.getListView() != null) {
            mPopup.getListView().setLayoutDirection(
                    isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mDelegate.suggestionSelected(position);
    }

    @Override
    public void onDismiss() {
        mDelegate.dismissed();
    }
}
