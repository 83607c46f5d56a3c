package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.mousepad.MouseMovableView;
import com.fenvoro.mousepad.TrackpadView;
import com.fenvoro.mousepad.TrackpadWheelView;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Mouse overlay over the page. As a mouse pad, the cursor rides on the pad's top-left corner: a
 * drag moves it, a tap clicks, a long press then a release right-clicks, and a long press then a
 * drag drags with the button held. In trackpad mode the pad is a bigger touch surface that moves
 * the cursor over the page, its frame drags the pad. Both have a wheel strip. Input reaches the
 * active page through its own mouse calls (PuffinPage.onMouseEvent types). While the page scrolls
 * the pad is faded.
 */
public class MousePadView extends FrameLayout {

    /**
     * Receives the pad's events; the main view passes its own listener.
     */
    public interface Listener {
    }

    public final boolean trackpad;
    public final Listener listener;
    public final MouseMovableView movableView;
    public final ImageView cursorImage;
    public int containerWidth;
    public int containerHeight;
    public float startLeft;
    public float startTop;
    public float cursorX;
    public float cursorY;
    public boolean dragStarted;
    public boolean hasMoved;
    public boolean longPressActive;
    public boolean rightClickEnabled = true;
    public boolean released;
    public boolean rightClickMode;
    public PadAction padAction;
    public CursorAnimator cursorAnimator;
    public CursorImageView temporaryCursor;

    public MousePadView(Context context, boolean trackpad, Listener listener) {
        super(context);
        this.trackpad = trackpad;
        this.listener = listener;

        int size = getResources().getDimensionPixelSize(
                trackpad ? R.dimen.mouse_pad_trackpad_size : R.dimen.mouse_pad_size);
        int wheelWidth = getResources().getDimensionPixelSize(R.dimen.mouse_pad_wheel_width);
        movableView = new MouseMovableView(context, null);
        movableView.setBackgroundResource(R.drawable.mouse_pad_bg);
        cursorImage = new ImageView(context);
        cursorImage.setImageResource(R.drawable.icon_cursor_default);
        LayoutParams cursorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        if (trackpad) {
            TrackpadView trackpadView = new TrackpadView(context, null);
            trackpadView.setListener(new PadTrackpadListener(this));
            LayoutParams padParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            padParams.setMargins(wheelWidth / 2, wheelWidth / 2, wheelWidth * 3 / 2, wheelWidth / 2);
            movableView.addView(trackpadView, padParams);
            movableView.setListener(new DragListener(this));
        } else {
            movableView.addView(cursorImage, cursorParams);
            movableView.setListener(new CursorDragListener(this));
        }
        TrackpadWheelView wheelView = new TrackpadWheelView(context, null);
        wheelView.setListener(new PadWheelListener(this));
        movableView.addView(wheelView, new LayoutParams(wheelWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        addView(movableView, params);
        if (trackpad) {
            addView(cursorImage, cursorParams);
        }
    }

    public static MouseMovableView getMovableView(MousePadView view) {
        return view.movableView;
    }

    public static ImageView getCursorImage(MousePadView view) {
        return view.cursorImage;
    }

    public static FrameLayout getRootLayout(MousePadView view) {
        return view;
    }

    public static CursorImageView getTemporaryCursor(MousePadView view) {
        return view.temporaryCursor;
    }

    public static void setTemporaryCursor(MousePadView view, CursorImageView cursor) {
        view.temporaryCursor = cursor;
    }

    public static CursorAnimator getCursorAnimator(MousePadView view) {
        return view.cursorAnimator;
    }

    public static void setCursorAnimator(MousePadView view, CursorAnimator animator) {
        view.cursorAnimator = animator;
    }

    public static void setPadAction(MousePadView view, PadAction action) {
        view.padAction = action;
    }

    /**
     * Moves the pad to the given top-left corner, kept inside the container.
     */
    public static void moveTo(MousePadView view, float left, float top) {
        LayoutParams params = (LayoutParams) view.movableView.getLayoutParams();
        int maxLeft = Math.max(0, view.containerWidth - view.movableView.getWidth());
        int maxTop = Math.max(0, view.containerHeight - view.movableView.getHeight());
        params.leftMargin = (int) Math.max(0, Math.min(maxLeft, left));
        params.topMargin = (int) Math.max(0, Math.min(maxTop, top));
        view.movableView.setLayoutParams(params);
    }

    /**
     * The mouse pad's cursor is its top-left corner, so it moves with the pad.
     */
    public void moveCursor(float left, float top) {
        moveTo(this, left, top);
        LayoutParams params = (LayoutParams) movableView.getLayoutParams();
        cursorX = params.leftMargin;
        cursorY = params.topMargin;
    }

    /**
     * The trackpad moves the cursor by the finger's offset, kept inside the container.
     */
    public void moveCursorBy(float dx, float dy) {
        cursorX = Math.max(0, Math.min(containerWidth - 1, cursorX + dx));
        cursorY = Math.max(0, Math.min(containerHeight - 1, cursorY + dy));
        cursorImage.setTranslationX(cursorX);
        cursorImage.setTranslationY(cursorY);
    }

    public void updateCursorPosition() {
        sendMouseEvent(5, 0, 0);
    }

    public void performTap() {
        sendMouseEvent(1, 0, 0);
    }

    /**
     * A long press released where it began is a right click.
     */
    public void performLongPressTap() {
        released = true;
        rightClickMode = false;
        sendMouseEvent(7, 0, 0);
    }

    /**
     * A long press shows a growing cursor at the pointer until the right click is armed.
     */
    public static void startLongPress(MousePadView view) {
        view.longPressActive = true;
        view.released = false;
        view.temporaryCursor = new CursorImageView(view.getContext());
        view.temporaryCursor.setImageResource(R.drawable.icon_cursor_right_click);
        view.temporaryCursor.setTranslationX(view.cursorX);
        view.temporaryCursor.setTranslationY(view.cursorY);
        view.addView(view.temporaryCursor, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        view.cursorAnimator = new CursorAnimator();
        view.temporaryCursor.startAnimation(view.cursorAnimator);
    }

    /**
     * A long press followed by a move presses the button where the drag begins.
     */
    public static void showDragCursor(MousePadView view) {
        view.rightClickMode = false;
        view.sendMouseEvent(3, 0, 0);
    }

    public static void moveDragCursor(MousePadView view) {
        view.sendMouseEvent(6, 0, 0);
    }

    public static void endLongPressDrag(MousePadView view) {
        view.released = true;
        view.sendMouseEvent(4, 0, 0);
    }

    /**
     * Sends one mouse event of the page's own types to the active page, at the cursor.
     */
    public boolean sendMouseEvent(int type, float deltaX, float deltaY) {
        PuffinPage page = Preconditions.getActivePage(((MainViewListener) listener).mainView.tabManagerRef);
        if (page == null || page.getView() == null) {
            return false;
        }
        int[] pad = new int[2];
        int[] content = new int[2];
        getLocationOnScreen(pad);
        page.getView().getLocationOnScreen(content);
        int rawX = pad[0] + (int) cursorX;
        int rawY = pad[1] + (int) cursorY;
        return page.onMouseEvent(type, rawX, rawY, rawX - content[0], rawY - content[1], deltaX, deltaY, 0);
    }

    public void setSize(int width, int height) {
        containerWidth = width;
        containerHeight = height;
        moveTo(this, movableView.getLeft(), movableView.getTop());
    }

    public void setMousePadScrolling(boolean scrolling) {
        movableView.setAlpha(scrolling ? 0.3f : 1.0f);
    }
}
