/*
 * Groups ActionHandler children and refreshes them all once when the group itself is refreshed.
 * The volatile unsubscribed flag is checked before taking the lock and again inside it, so the
 * common path avoids locking. Once the flag is set, the list is dropped, and any handler added
 * afterwards is refreshed at once instead of being stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class CompositeSubscription implements ActionHandler {

  public volatile boolean unsubscribed;

  public List<ActionHandler> subscriptions;

  public CompositeSubscription() {
  }

  public CompositeSubscription(final ActionHandler s) {
    this.subscriptions = new LinkedList<>();
    this.subscriptions.add(s);
  }

  public CompositeSubscription(final ActionHandler... subscriptions) {
    this.subscriptions = new LinkedList<>(Arrays.asList(subscriptions));
  }

  @Override
  public boolean isEnabled() {
    // Reports true once refresh has run. This is the same check that add applies to each incoming
    // child.
    return unsubscribed;
  }

  public void add(final ActionHandler s) {
    // A child that already reports true is not stored and is not refreshed again.
    if (s.isEnabled()) {
      return;
    }

    if (!unsubscribed) {
      synchronized (this) {
        if (!unsubscribed) {
          List<ActionHandler> subs = subscriptions;
          if (subs == null) {
            subs = new LinkedList<>();
            subscriptions = subs;
          }
          subs.add(s);
          return;
        }
      }
    }

    // call after leaving the synchronized block so we're not holding a lock while executing this
    s.refresh();
  }

  public void remove(final ActionHandler s) {
    if (unsubscribed) {
      return;
    }
    boolean unsubscribe;
    synchronized (this) {
      List<ActionHandler> subs = subscriptions;
      if (unsubscribed || subs == null) {
        return;
      }
      unsubscribe = subs.remove(s);
    }
    // if we removed successfully we then need to call refresh
    if (unsubscribe) {
      s.refresh();
    }
  }

  @Override
  public void refresh() {
    // Runs at most once. The flag is set and the list is detached under the lock, then each child
    // is refreshed outside it. A child that throws does not stop the loop; its error is collected
    // and handed to logAll at the end.
    if (unsubscribed) {
      return;
    }
    Collection<ActionHandler> es = null;
    synchronized (this) {
      if (unsubscribed) {
        return;
      }
      unsubscribed = true;
      Collection<ActionHandler> subscriptions = this.subscriptions;
      this.subscriptions = null;
      es = subscriptions;
    }
    if (es == null) {
      return;
    }

    List<Throwable> errors = null;
    for (ActionHandler s : es) {
      try {
        s.refresh();
      } catch (Throwable e) {
        if (errors == null) {
          errors = new ArrayList<>();
        }
        errors.add(e);
      }
    }
    JsonUtils.logAll(errors);
  }
}
