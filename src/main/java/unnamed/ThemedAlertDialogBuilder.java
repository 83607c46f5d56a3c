/*
 * AlertDialog builder bound to a fixed dialog style that makes cancelable dialogs close on an
 * outside tap, recolours and clears the platform title dividers when shown, and caps button size.
 * setCancelable stores its flag in mCancelable for create and show to read, so it has to be called
 * before either of them.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

public class ThemedAlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Starts true, as the platform builder does, so dialogs close on an outside tap unless
     * setCancelable(false) was called.
     */
    public boolean mCancelable = true;

    public ThemedAlertDialogBuilder(Context context) {
        super(context, StyleResources.PuffinAlertDialog);
    }

    /**
     * Lets long labels wrap to at most ten lines within 300 pixels; a button the dialog lacks
     * comes back null and is skipped.
     */
    public final void limitButtonSize(final AlertDialog dialog, final int btnId){
        Button btn = dialog.getButton(btnId);
        if (btn != null) {
            btn.setMaxLines(10);
            btn.setMaxWidth(300);
        }
    }

    @Override
    public AlertDialog create(){
        AlertDialog dialog = super.create();
        if (mCancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    @Override
    public AlertDialog.Builder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return super.setCancelable(cancelable);
    }

    @Override
    public AlertDialog show(){
        AlertDialog dialog = super.show();
        if (mCancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // The divider is looked up by name in the android package at run time, and where no such
        // view is found the null check skips the recolouring.
        int divid = getContext().getResources().getIdentifier("titleDivider", "id", "android");
        View dividerView = dialog.findViewById(divid);
        if (dividerView != null) {
            dividerView.setBackgroundColor(getContext().getResources().getColor(LemonUtilities.isAcademyBuild() ? R.color.mainColor : R.color.tintColor));
        }

        View titleDividerView = dialog.findViewById(getContext().getResources().getIdentifier("titleDividerTop", "id", "android"));
        if (titleDividerView != null) {
            // setBackground exists only from Jelly Bean on, so older platforms fall back to
            // setBackgroundDrawable.
            if (LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                titleDividerView.setBackground(null);
            } else {
                titleDividerView.setBackgroundDrawable(null);
            }
        }
        // Done after super.show() because the dialog's buttons exist only once it has been
        // created.
        limitButtonSize(dialog, DialogInterface.BUTTON_POSITIVE);
        limitButtonSize(dialog, DialogInterface.BUTTON_NEGATIVE);
        limitButtonSize(dialog, DialogInterface.BUTTON_NEUTRAL);
        return dialog;
    }
}
