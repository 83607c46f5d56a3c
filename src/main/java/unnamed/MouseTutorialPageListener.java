/*
 * Page-change listener for the mouse tutorial pager. When a page is selected, it walks every child
 * view and marks visible only the child whose adapter position equals the selected position; every
 * other child is set not visible.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.fenvoro.app.tutorials.MouseTutorialViewPager;

public class MouseTutorialPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final MouseTutorialViewPager pager;
    public MouseTutorialPageListener(MouseTutorialViewPager mouseTutorialViewPager){
        super();
        this.pager = mouseTutorialViewPager;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pager.getChildCount(); ++i) {
            // Every child is cast to MouseTutorialPageView, so the pager must hold only such
            // views.
            MouseTutorialPageView mouseTutorialPageView = (MouseTutorialPageView) pager.getChildAt(i);
            boolean visible = (MouseTutorialViewPager.getPagerAdapter(pager).getItemPosition(pager.getChildAt(i)) == position);
            mouseTutorialPageView.setVisible(visible);

        }
    }
}
