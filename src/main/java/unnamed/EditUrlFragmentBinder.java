package unnamed;

import com.fenvoro.app.EditUrlFragment;
import com.fenvoro.app.EditUrlFragment_ViewBinding;

public class EditUrlFragmentBinder extends BindingListener {
    public final EditUrlFragment target;

    public EditUrlFragmentBinder(EditUrlFragment_ViewBinding binding, EditUrlFragment fragment) {
        // Only the fragment is stored; the binding parameter is not kept.
        this.target = fragment;
    }
}
