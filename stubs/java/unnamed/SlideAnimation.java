// Stand-in for SCViewPager's position key frame, which the app carried in its bundled copy of that
// library: over its page's scroll, moves the view by (x, y) pixels.
package unnamed;

import android.content.Context;
import android.view.View;

public class SlideAnimation extends KeyFrame {
    private final int x;
    private final int y;

    public SlideAnimation(Context context, int page, int x, int y) {
        super(page);
        this.x = x;
        this.y = y;
    }

    @Override
    protected void change(View view, float fraction) {
        view.setTranslationX(view.getTranslationX() + x * fraction);
        view.setTranslationY(view.getTranslationY() + y * fraction);
    }
}
