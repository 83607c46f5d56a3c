package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * One page of the mouse and welcome tutorials: inflates its layout into itself and binds its views,
 * so subclasses can use their bound fields right after super().
 */
public abstract class MouseTutorialPageView extends FrameLayout {

    /**
     * The host of the pages: a page may end the tutorial or show/hide the host's Next button.
     */
    public interface TutorialListener {
        void onTutorialFinished();

        void setNextVisible(boolean visible);
    }

    public final Handler mHandler = new Handler();
    public final TutorialListener mListener;
    public boolean mVisible = false;

    public MouseTutorialPageView(Context context, TutorialListener listener) {
        super(context);
        mListener = listener;
        LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        ButterKnife.bind(this);
    }

    public abstract int getLayoutResId();

    /**
     * Called by the pager when the page becomes the selected one or stops being it.
     */
    public void setVisible(boolean visible) {
        mVisible = visible;
    }
}
