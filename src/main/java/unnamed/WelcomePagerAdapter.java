package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fenvoro.app.tutorials.WelcomeTutorialDialog;

/**
 * Pages of the welcome dialog, in the order the dialog added them; each page view is its own key.
 */
public class WelcomePagerAdapter extends PagerAdapter {
    public final WelcomeTutorialDialog dialog;

    public WelcomePagerAdapter(WelcomeTutorialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return WelcomeTutorialDialog.getPages(dialog).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MouseTutorialPageView page = WelcomeTutorialDialog.getPages(dialog).get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
