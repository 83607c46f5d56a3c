// Stand-in for SCViewPager's alpha key frame, which the app carried in its bundled copy of that
// library: over its page's scroll, changes the view's alpha by the given amount (1 fades in, -1 out).
package unnamed;

import android.content.Context;
import android.view.View;

public class FadeAnimation extends KeyFrame {
    private final float alpha;

    public FadeAnimation(Context context, int page, float alpha) {
        super(page);
        this.alpha = alpha;
    }

    @Override
    protected void change(View view, float fraction) {
        view.setAlpha(view.getAlpha() + alpha * fraction);
    }
}
