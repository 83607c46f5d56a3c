/*
 * Base FrameLayout for views tied to an object ID that subclasses supply. getFrameRect returns a
 * new empty Rect unless overridden, and removeFromParent detaches the view only when it has a
 * parent, which it treats as a ViewGroup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ObjectFrameLayout extends FrameLayout {
    static {
        ObjectFrameLayout.class.getCanonicalName();
    }
    public ObjectFrameLayout(Context context) {
        super(context);
    }
    public abstract long getObjectId();
    public Rect getFrameRect() {
        return new Rect();
    }
    public final void removeFromParent() {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
    }
}
