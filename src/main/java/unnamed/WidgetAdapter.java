/*
 * Adapts one CvProvider ad content for display, exposing its keys, strings, drawable entries,
 * placement id and video controller. createView makes an OmidSessionImpl for the adapter's
 * Context. attachTo hands the session's view to the AdLayoutPresenter, and only when that
 * presenter accepts a ViewGroup does it install a VideoViewListener on the content's event source.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

public final class WidgetAdapter extends WidgetBase {
  public final Context context;
  public final CvProvider adContent;
  public final AdLayoutPresenter viewabilityChecker;
  public final AdPresenter adSlotRegistry;

  public static AdPresenter getAdSlotRegistry(WidgetAdapter adapter) {
    return adapter.adSlotRegistry;
  }

  public WidgetAdapter(
      Context context,
      CvProvider adContent,
      AdLayoutPresenter viewabilityChecker,
      AdPresenter adSlotRegistry) {
    this.context = context;
    this.adContent = adContent;
    this.viewabilityChecker = viewabilityChecker;
    this.adSlotRegistry = adSlotRegistry;
  }

  @Override
  public final OmidSession createView() {
    Context context = this.context;
    return new OmidSessionImpl<>(context);
  }

  // Keys of the drawable entries first, then those of the string entries.
  public final List<String> getKeys() {
    SimpleArrayMap<String, DrawableEntry> drawableEntries = this.adContent.getDrawableEntries();
    SimpleArrayMap<String, String> stringEntries = this.adContent.getStringEntries();
    // The array is sized for both maps and keyIndex runs on across both loops, so 2 drawable and 3
    // string keys fill slots 0-1 and then 2-4. A key present in both maps appears twice.
    String[] keys = new String[drawableEntries.size() + stringEntries.size()];
    int stringIndex = 0;
    int index = 0;

    int keyIndex;
    for(keyIndex = 0; index < drawableEntries.size(); ++index) {
      String drawableKey = drawableEntries.keyAt(index);
      keys[keyIndex] = drawableKey;
      ++keyIndex;
    }

    while(stringIndex < stringEntries.size()) {
      String stringKey = stringEntries.keyAt(stringIndex);
      keys[keyIndex] = stringKey;
      ++keyIndex;
      ++stringIndex;
    }

    // Arrays.asList gives a fixed-size list backed by the array, so add or remove throws
    // UnsupportedOperationException.
    return Arrays.asList(keys);
  }

  public final VideoController getVideoController() {
    return this.adContent.getVideoController();
  }

  @Override
  public final boolean attachTo(OmidSession session) {
    Object view = OmidSessionImpl.getView(session);

    // A null view also fails the instanceof check and returns false.
    if(!(view instanceof ViewGroup)) {
      return false;
   } else {
      AdLayoutPresenter checker = this.viewabilityChecker;
      ViewGroup viewGroup = (ViewGroup)view;
      if(!checker.attachView(viewGroup)) {
        return false;
      }

      // The listener is set only after a successful attach, so a failed attach leaves the event
      // source untouched.
      this.adContent.getEventSource().setListener(new VideoViewListener(this));
      return true;
    }
  }

  public final String getString(String key) {
    SimpleArrayMap stringEntries = this.adContent.getStringEntries();
    return (String) stringEntries.get(key);
  }

  public final WidgetEntry getEntry(String key) {
    SimpleArrayMap drawableEntries = this.adContent.getDrawableEntries();
    return (WidgetEntry) drawableEntries.get(key);
  }

  @Override
  public final String getPlacementId() {
    return this.adContent.getPlacementId();
  }
}
