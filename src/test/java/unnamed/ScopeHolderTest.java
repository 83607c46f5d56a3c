package unnamed;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The event bus: a scope per context, delivery by the handler's parameter type, register once, unregister. */
@RunWith(RobolectricTestRunner.class)
public class ScopeHolderTest {

    static class Listener {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onText(String text) {
            got.add("text:" + text);
        }

        @Subscribe
        public void onNumber(Integer number) {
            got.add("number:" + number);
        }

        @Subscribe
        public void onAny(CharSequence any) {
            got.add("chars:" + any);
        }

        public void notSubscribed(String text) {
            got.add("unsubscribed:" + text);
        }
    }

    /** A handler that a subclass overrides, as FreeNormalActivity does MultiTabActivity's. */
    static class Child extends Listener {
        @Override
        @Subscribe
        public void onNumber(Integer number) {
            got.add("child:" + number);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void postReachesTheHandlersWhoseParameterTypeTakesTheEventInItsOwnScope() {
        ScopeHolder bus = ScopeHolder.get(app);
        assertSame(bus, ScopeHolder.get(app));
        Listener listener = new Listener();
        Listener elsewhere = new Listener();
        bus.register(listener);
        ScopeHolder.get(new Object()).register(elsewhere);

        bus.dispatcher.post("a");
        bus.dispatcher.post(7);

        listener.got.sort(null);
        assertEquals(asList("chars:a", "number:7", "text:a"), listener.got);
        assertTrue(elsewhere.got.isEmpty());
    }

    @Test
    public void anOverriddenHandlerGetsTheEventOnce() {
        ScopeHolder bus = ScopeHolder.get(app);
        Child child = new Child();
        bus.register(child);

        bus.dispatcher.post(7);

        assertEquals(asList("child:7"), child.got);
    }

    @Test
    public void aSecondRegisterIsRefusedAndUnregisterStopsDelivery() {
        ScopeHolder bus = ScopeHolder.get(app);
        Listener listener = new Listener();

        assertTrue(bus.register(listener));
        assertFalse(bus.register(listener));
        bus.dispatcher.post(1);
        assertEquals(asList("number:1"), listener.got);

        assertTrue(bus.unregister(listener));
        assertFalse(bus.unregister(listener));
        bus.dispatcher.post(2);
        assertEquals(asList("number:1"), listener.got);
    }
}
