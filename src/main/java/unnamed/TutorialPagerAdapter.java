/*
 * Pager adapter for the four-page mouse tutorial. Each page view is built on demand with the
 * pager's context and tutorial listener. The view object itself serves as the page key, and
 * positions are looked up from the view's class.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fenvoro.app.tutorials.MouseTutorialDragPageView;
import com.fenvoro.app.tutorials.MouseTutorialMovePageView;
import com.fenvoro.app.tutorials.MouseTutorialRightClickPageView;
import com.fenvoro.app.tutorials.MouseTutorialViewPager;

public class TutorialPagerAdapter extends PagerAdapter {
    public final MouseTutorialViewPager mouseTutorialViewPager;

    public TutorialPagerAdapter(MouseTutorialViewPager mouseTutorialViewPager) {
        this.mouseTutorialViewPager = mouseTutorialViewPager;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        switch (position) {
            case 0:
                view = new MouseTutorialMovePageView(mouseTutorialViewPager.getContext(), MouseTutorialViewPager.getTutorialListener(mouseTutorialViewPager));
                break;
            case 1:
                view = new MouseTutorialDragPageView(mouseTutorialViewPager.getContext(), MouseTutorialViewPager.getTutorialListener(mouseTutorialViewPager));
                break;
            case 2:
                view = new MouseTutorialRightClickPageView(mouseTutorialViewPager.getContext(), MouseTutorialViewPager.getTutorialListener(mouseTutorialViewPager));
                break;
            default:
                view = new MouseTutorialScrollPageView(mouseTutorialViewPager.getContext(), MouseTutorialViewPager.getTutorialListener(mouseTutorialViewPager));
                break;
        }
        // Each page is tagged with its class's simple name, so other code can find a page by tag.
        view.setTag(view.getClass().getSimpleName());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof MouseTutorialMovePageView) {
            return 0;
        }
        if (object instanceof MouseTutorialDragPageView) {
            return 1;
        }

        if (object instanceof MouseTutorialRightClickPageView) {
            return 2;
        }
        if (object instanceof MouseTutorialScrollPageView) {
            return 3;
        }

        return -1;
    }
}
