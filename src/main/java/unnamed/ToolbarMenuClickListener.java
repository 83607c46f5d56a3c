package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.fenvoro.singletab.SingleTabMainView;
import com.fenvoro.singletab.SingleTabMainView_ViewBinding;

/**
 * Click binding of SingleTabMainView.onClickToolbarMenuButton.
 */
public class ToolbarMenuClickListener extends DebouncingOnClickListener {

    public final SingleTabMainView target;

    public ToolbarMenuClickListener(SingleTabMainView_ViewBinding binding, SingleTabMainView target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickToolbarMenuButton();
    }
}
