/*
 * MousePadView listener that only holds a reference to the MainView it was built with.
 */
package unnamed;

import com.fenvoro.app.MainView;

public class MainViewListener implements MousePadView.Listener {
  public final MainView mainView;

  public MainViewListener(MainView mainView) {
    this.mainView = mainView;
  }
}
