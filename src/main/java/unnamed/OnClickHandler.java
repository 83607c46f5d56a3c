/*
 * Forwards a click on the mouse pad's button to the owner of the view's callback, casting that
 * callback to MousePadCallback.
 */
package unnamed;

import android.view.View;

public class OnClickHandler implements View.OnClickListener {
    /**
     * Set once in the constructor; each click reads its current callback.
     */
    public final MousePadView mousePadView;

    public OnClickHandler(MousePadView mousePadView) {
        this.mousePadView = mousePadView;
    }

    @Override
    public void onClick(View v) {
        ((MousePadCallback) MousePadView.getCallback(mousePadView)).owner.onMousePadButtonClicked();
    }
}
