package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvoro.mousepad.MouseMovableView;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Mouse overlay over the page: a pad that the user drags around the page area. In trackpad mode
 * the pad is a bigger touch surface. While the page scrolls the pad is faded.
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

    public MousePadView(Context context, boolean trackpad, Listener listener) {
        super(context);
        this.trackpad = trackpad;
        this.listener = listener;

        int size = getResources().getDimensionPixelSize(
                trackpad ? R.dimen.mouse_pad_trackpad_size : R.dimen.mouse_pad_size);
        movableView = new MouseMovableView(context, null);
        movableView.setBackgroundResource(R.drawable.mouse_pad_bg);
        cursorImage = new ImageView(context);
        cursorImage.setImageResource(R.drawable.icon_cursor_default);
        movableView.addView(cursorImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        addView(movableView, params);
        movableView.setListener(new DragListener(this));
    }

    public static MouseMovableView getMovableView(MousePadView view) {
        return view.movableView;
    }

    public static ImageView getCursorImage(MousePadView view) {
        return view.cursorImage;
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

    public void setSize(int width, int height) {
        containerWidth = width;
        containerHeight = height;
        moveTo(this, movableView.getLeft(), movableView.getTop());
    }

    public void setMousePadScrolling(boolean scrolling) {
        movableView.setAlpha(scrolling ? 0.3f : 1.0f);
    }
}
