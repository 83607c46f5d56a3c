package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.fenvoro.singletab.SingleTabMainView;
import com.fenvoro.singletab.SingleTabMainView_ViewBinding;

/**
 * Click binding of SingleTabMainView.onClickCloseButton.
 */
public class CloseClickListener extends DebouncingOnClickListener {

    public final SingleTabMainView target;

    public CloseClickListener(SingleTabMainView_ViewBinding binding, SingleTabMainView target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickCloseButton();
    }
}
