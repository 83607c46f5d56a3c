package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taboola.android.global_components.eventsmanager.events.TaboolaEvent;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * A LinkedList implementation to hold the events of the SDK.
 */

public class EventsQueue extends LinkedList<TaboolaEvent> {

  public static final String TAG = "AVa";
  /**
   * Static, so the limit and setMaxSize() apply to every queue instance at once.
   */
  public static int maxSize = 100;
  public Context mContext;

  public EventsQueue(Context context) {
    mContext = context;
  }

  /**
   * Add a list of events to the queue and remove old events if queue exceeds max size.
   *
   * @param events the events to queue
   */
  synchronized public void addEvents(TaboolaEvent... events) {
    // make sure the queue doesn't explode :)
    trimToFit(events);
    // add the events to the tail of the queue
    for (TaboolaEvent event : events) {
      // The newest events go to the tail; trimming pops from the head.
      addLast(event);
    }
    // persist the updated queue
    persist();
  }

  /**
   * Make sure the queue doesn't exceed the max size
   *
   * @param events events to add
   */
  public final void trimToFit(TaboolaEvent[] events) {
    int eventsCount = events.length;
    int maxAllowedSize = maxSize;

    // Removes as many old events as are being added, not just the overflow. With a max of 100,
    // size 99 and 3 new events, 3 are popped, leaving 99.
    if (size() > maxAllowedSize - eventsCount) {

      // remove old events from the head of the queue
      for (int i = 0; i < eventsCount; i++) {
        try {
          // If more events arrive than are queued, each missing pop is logged and skipped.
          pop();
        } catch (NoSuchElementException ex) {
          SdkLogger.error(TAG, new StringBuilder("EventsQueue reached max size (").append(maxSize).append(") but can't remove oldest event.").toString());
        }
      }
    }
  }

  public int getMaxSize() {
    return maxSize;
  }

  @NonNull
  @Override
  synchronized public String toString() {
    try {
      if (isEmpty()) {
        // An empty queue persists as an empty string, not "[]".
        return "";
      }

      StringBuilder eventsStr = new StringBuilder("[");
      for (TaboolaEvent ev : this) {
        if (eventsStr.length() > 1) {
          eventsStr.append(", ");
        }
        eventsStr.append(ev.toString());
      }
      eventsStr.append("]");
      return eventsStr.toString();
    } catch (OutOfMemoryError | StringIndexOutOfBoundsException err) {
      // On failure the returned string is empty, and persist() then stores that empty string.
      return "";
    }
  }

  /**
   * Remove the first event in the list
   */
  @Nullable
  synchronized public TaboolaEvent removeOldest() {
    TaboolaEvent ev = null;
    try {
      ev = pop();
      // Persists only after a successful pop.
      persist();
    } catch (NoSuchElementException ex) {
      // nothing to remove
    }
    return ev;
  }

  public final void persist() {
    String eventsString = this.toString();
    if (eventsString.length() < Integer.MAX_VALUE) {
      FsdPrefs.save(mContext, eventsString);
    } else {
      SdkLogger.warn(TAG, "Warning: Taboola events queue is fully, not persisting new events (they still exist in memory).");
    }
  }

  /**
   * Set maxSize
   *
   * @param newMaxSize maximum allowed size(int) of events
   */
  public void setMaxSize(int newMaxSize) {
    maxSize = newMaxSize;
  }

}
