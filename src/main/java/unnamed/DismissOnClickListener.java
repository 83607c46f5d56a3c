/*
 * Click listener that calls remove on its share activity for any click on the view it is attached
 * to.
 */
package unnamed;

import android.view.View;

public class DismissOnClickListener implements View.OnClickListener {

    public final ShareActivity shareActivity;

    public DismissOnClickListener(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        shareActivity.remove();
    }
}
