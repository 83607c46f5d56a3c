package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Full-window fragment shown over the main view. Subclasses give the layout and fill their views
 * in setupViews (or onViewReady) once the bound views are in place.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutResId();

    /**
     * @return true if the fragment handled the back key itself.
     */
    public abstract boolean onBackPressed();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        // The fragment covers the window, so touches must not reach the page below.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public void setupViews() {
        onViewReady();
    }

    public void onViewReady() {
    }
}
