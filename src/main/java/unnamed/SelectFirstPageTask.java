/*
 * When run, it tells the pager's page-change listener that page 0 is selected, as if the user had
 * chosen the first page.
 */
package unnamed;

import com.fenvoro.app.tutorials.MouseTutorialViewPager;

public class SelectFirstPageTask implements Runnable {
  public final MouseTutorialViewPager pager;

  public SelectFirstPageTask(MouseTutorialViewPager pager) {
    this.pager = pager;
  }

  @Override
  public void run() {
    MouseTutorialViewPager.getPageChangeListener(pager).onPageSelected(0);
  }
}
