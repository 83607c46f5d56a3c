package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.mousepad.TrackpadView;
import com.fenvoro.mousepad.TrackpadWheelView;

import engine.PageInput;
import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The mouse pad and the trackpad over the page: a drag, a tap, a long press and a wheel turn reach the page. */
@RunWith(RobolectricTestRunner.class)
public class MousePadViewTest {

    @Rule public PageServer pages = new PageServer(name -> "Page " + name, "<body>a game</body>");

    MousePadView pad;
    List<String> input;
    long downTime;

    void open(boolean trackpad) throws Exception {
        MultiTabActivity activity = Device.open(pages.url("game")).get();
        AppSettings.preferences.setMouseTutorial(false); // the tutorial was seen
        AppSettings.preferences.prefsEditor.putBoolean("mouse_trackpad", trackpad).apply();
        activity.eventHub.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.MOUSE));
        Device.settle();
        pad = activity.mainView.getMousePadView();
        PuffinPage page = activity.getTabManager().getActiveTab().puffinPage;
        input = PageInput.of(page);
    }

    /** One touch event on view; for two fingers the second is 100 px to the right. */
    void touch(View view, int action, float x, float y, long at, int fingers) {
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + 100 * i;
            coords[i].y = y;
        }
        MotionEvent event = MotionEvent.obtain(downTime, downTime + at, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    <T> T child(Class<T> type) {
        ViewGroup group = MousePadView.getMovableView(pad);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) return type.cast(group.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A wheel turn: the finger goes from y along the strip in two steps of by. */
    List<String> turnWheel(int y, int by) throws Exception {
        TrackpadWheelView wheel = child(TrackpadWheelView.class);
        input.clear();
        touch(wheel, MotionEvent.ACTION_DOWN, 5, y, 0, 1);
        touch(wheel, MotionEvent.ACTION_MOVE, 5, y + by, 150, 1);
        touch(wheel, MotionEvent.ACTION_MOVE, 5, y + 2 * by, 300, 1);
        touch(wheel, MotionEvent.ACTION_UP, 5, y + 2 * by, 350, 1);
        return input;
    }

    static final List<String> WHEEL = Arrays.asList("wheel 8 0.0 0.0", "wheel 9 0.0 0.0", "wheel 9 0.0 3.0", "wheel 10 0.0 3.0");
    static final List<String> WHEEL_BACK = Arrays.asList("wheel 8 0.0 0.0", "wheel 9 0.0 0.0", "wheel 9 0.0 -3.0", "wheel 10 0.0 -3.0");

    @Test
    public void mousePadDragTapLongPressAndWheelReachThePage() throws Exception {
        open(false);
        View surface = MousePadView.getMovableView(pad);

        // The cursor rides on the pad's corner: dragging the pad by (40, 30) moves the mouse there.
        touch(surface, MotionEvent.ACTION_DOWN, 10, 10, 0, 1);
        touch(surface, MotionEvent.ACTION_MOVE, 50, 40, 50, 1);
        touch(surface, MotionEvent.ACTION_MOVE, 50, 40, 60, 1);
        touch(surface, MotionEvent.ACTION_UP, 50, 40, 80, 1);
        Device.settle();
        assertEquals(Arrays.asList("touch 2 40 30"), input);

        input.clear();
        touch(surface, MotionEvent.ACTION_DOWN, 60, 60, 0, 1);
        touch(surface, MotionEvent.ACTION_UP, 60, 60, 50, 1);
        assertEquals(Arrays.asList("touch 0 40 30", "touch 1 40 30"), input);

        // A long press released in place is a right click; a long press then a move drags with the button held.
        input.clear();
        touch(surface, MotionEvent.ACTION_DOWN, 60, 60, 0, 1);
        Device.settle();
        touch(surface, MotionEvent.ACTION_UP, 60, 60, 1000, 1);
        assertEquals(Arrays.asList("right-click 40 30"), input);

        input.clear();
        touch(surface, MotionEvent.ACTION_DOWN, 60, 60, 0, 1);
        Device.settle();
        touch(surface, MotionEvent.ACTION_MOVE, 60, 60, 1000, 1);
        touch(surface, MotionEvent.ACTION_MOVE, 80, 60, 1010, 1);
        touch(surface, MotionEvent.ACTION_MOVE, 90, 60, 1020, 1);
        touch(surface, MotionEvent.ACTION_MOVE, 100, 60, 1030, 1);
        touch(surface, MotionEvent.ACTION_UP, 100, 60, 1040, 1);
        assertEquals(Arrays.asList("touch 0 70 30", "touch 2 80 30", "touch 1 80 30"), input);

        assertEquals(WHEEL, turnWheel(100, -30));
    }

    @Test
    public void trackpadMoveTapTwoFingerDragAndWheelReachThePage() throws Exception {
        open(true);
        TrackpadView surface = child(TrackpadView.class);

        // One finger moves the cursor by its offset.
        touch(surface, MotionEvent.ACTION_DOWN, 50, 50, 0, 1);
        touch(surface, MotionEvent.ACTION_MOVE, 80, 70, 50, 1);
        touch(surface, MotionEvent.ACTION_UP, 80, 70, 80, 1);
        assertEquals(Arrays.asList("touch 2 30 20"), input);

        input.clear();
        touch(surface, MotionEvent.ACTION_DOWN, 50, 50, 0, 1);
        touch(surface, MotionEvent.ACTION_UP, 50, 50, 50, 1);
        assertEquals(Arrays.asList("touch 0 30 20", "touch 1 30 20"), input);

        input.clear();
        touch(surface, MotionEvent.ACTION_DOWN, 20, 50, 0, 1);
        touch(surface, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 50, 10, 2);
        touch(surface, MotionEvent.ACTION_MOVE, 20, 80, 50, 2);
        touch(surface, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 80, 60, 2);
        touch(surface, MotionEvent.ACTION_UP, 20, 80, 70, 1);
        assertEquals(Arrays.asList("touch 0 30 20", "touch 2 30 50", "touch 1 30 50"), input);

        assertEquals(WHEEL, turnWheel(100, -30));
        // Turned back down, the wheel takes no step up first.
        assertEquals(WHEEL_BACK, turnWheel(40, 30));
    }

    @Test
    public void trackpadLongPressRightClicksWithoutAClick() throws Exception {
        open(true);
        TrackpadView surface = child(TrackpadView.class);
        touch(surface, MotionEvent.ACTION_DOWN, 50, 50, 0, 1);
        Device.settle(); // held past the long-press timeout, released within a tap's 1500 ms
        touch(surface, MotionEvent.ACTION_UP, 50, 50, 1000, 1);
        assertEquals(Arrays.asList("right-click 0 0"), input);
    }
}
