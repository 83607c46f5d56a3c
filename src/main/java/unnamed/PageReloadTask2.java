/*
 * When run, tells the given page to notify its fullscreen listeners. The view argument is accepted
 * but not kept.
 */
package unnamed;

import com.fenvoro.lemonade.PepperObjectView;
import com.fenvoro.lemonade.PuffinPage;

public class PageReloadTask2 implements Runnable {
  public final PuffinPage page;

  public PageReloadTask2(PepperObjectView pepperObjectView, PuffinPage page) {
    this.page = page;
  }

  @Override
  public void run() {
    page.notifyFullscreenListeners();
  }
}
