/*
 * Holds one current ActionHandler in an atomic SubscriptionHolder. isUnsubscribed compares it with
 * the UnsubscribedState sentinel. refresh delegates to the holder.
 */
package unnamed;

public final class SerialSubscription implements ActionHandler {

  public final SubscriptionHolder state = new SubscriptionHolder();

  @Override
  public final boolean isUnsubscribed() {
    return state.get() == UnsubscribedState.INSTANCE;
  }

  // Swaps in the new subscription; if already unsubscribed, releases it right away.
  public final void add(ActionHandler action) {
    if (action==null) {
      throw new IllegalArgumentException("Subscription can not be null");
    }
    ActionHandler current;
    do {
      // Re-read on every retry, since another thread may have swapped or unsubscribed meanwhile.
      current =state.get();
      if (current == UnsubscribedState.INSTANCE) {
        action.refresh();
        return;
      }
    } while (!state.compareAndSet(current, action));
  }

  @Override
  public final void refresh() {
    state.refresh();
  }
}
