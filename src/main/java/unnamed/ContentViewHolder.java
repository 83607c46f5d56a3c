/*
 * Contract for an object that owns a container view and frame layout, handles clicks and touches
 * itself, and keeps string-keyed registries of visible, clickable and tracked views.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.Map;

public interface ContentViewHolder extends View.OnClickListener, View.OnTouchListener {
  View getContainerView();

  /**
   * Values are weak references, so get() on an entry can return null once its view has been
   * garbage-collected; callers must check before use.
   */
  Map<String, WeakReference<View>> getVisibleViews();

  Map<String, WeakReference<View>> getClickableViews();

  FrameLayout getFrameLayout();

  View findView(String id);

  void registerView(String s, View view, boolean b);

  Map<String, WeakReference<View>> getTrackedViews();

  String getPlacementId();

  TemplateState getTemplateState();
}
