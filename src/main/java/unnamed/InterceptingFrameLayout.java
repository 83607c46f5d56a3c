/*
 * FrameLayout that wraps one child view filling the parent and lets a TouchInterceptor observe
 * every touch without taking it. Clearing the layout also destroys any children that are Request
 * instances.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InterceptingFrameLayout extends FrameLayout {
    public final TouchInterceptor touchInterceptor;

    public InterceptingFrameLayout(Context context,
                                   @NonNull View view, @NonNull TouchInterceptor touchInterceptor) {
        super(context);
        // -1 is the value of LayoutParams.MATCH_PARENT for both width and height.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(view);
        this.touchInterceptor = touchInterceptor;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        this.touchInterceptor.onInterceptTouch(motionEvent);
        // Returning false leaves the event flowing to the children; the interceptor only sees it.
        return false;
    }

    @Override
    public final void removeAllViews() {
        // The Request children must be collected before super.removeAllViews, since getChildCount
        // is zero afterwards. They are destroyed only after they have been detached. Only this
        // removal path destroys children, because removeView and similar methods are inherited
        // unchanged.
        List<Request> destroyListeners = new ArrayList<>();

        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child != null && child instanceof Request) {
                destroyListeners.add((Request) child);
            }
        }

        super.removeAllViews();

        Iterator<Request> iterator = destroyListeners.iterator();

        while (iterator.hasNext()) {
            Request listener = iterator.next();
            listener.destroy();
        }

    }
}
