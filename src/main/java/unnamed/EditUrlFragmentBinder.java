/*
 * Click listener that forwards each click let through by DebouncingOnClickListener to the
 * fragment's onQRCodeClick, passing the clicked view along.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.fenvoro.app.EditUrlFragment;
import com.fenvoro.app.EditUrlFragment_ViewBinding;

public class EditUrlFragmentBinder extends DebouncingOnClickListener {
    public final EditUrlFragment target;

    public EditUrlFragmentBinder(EditUrlFragment_ViewBinding binding, EditUrlFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void doClick(View view) {
        target.onQRCodeClick(view);
    }
}
