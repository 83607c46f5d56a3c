/*
 * Builds a new EventListenerSet from the provider's current listener set on every get call.
 * Nothing is cached between calls.
 */
package unnamed;

import java.util.Set;

public final class EventListenerSetFactory implements ObjectFactory {
  public final TypedProvider<Set<ValueWithExecutor<AdEventSource.Listener>>> setProvider;

  public EventListenerSetFactory(TypedProvider<Set<ValueWithExecutor<AdEventSource.Listener>>> setProvider) {
    this.setProvider = setProvider;
  }

  @Override
  public final Object get() {
    return new EventListenerSet(setProvider.get());
  }
}
