package unnamed;

import android.view.View;

import com.fenvoro.app.view.NoConnectionSimpleView;

public class NoConnectionClickListener implements View.OnClickListener {

    public final NoConnectionSimpleView noConnectionView;

    public NoConnectionClickListener(NoConnectionSimpleView noConnectionView) {
        this.noConnectionView = noConnectionView;
    }

    @Override
    public void onClick(View v) {
        // Depends on the declaration order of connectionState's enum. Only ordinals 2 and 6 act; other
        // states ignore the click, and reordering the constants changes which handler runs.
        switch (noConnectionView.connectionState.ordinal()) {

            case 2:
                noConnectionView.handleDisabledWifi();

                break;

            case 6:
                noConnectionView.handleNoServer();

                break;
        }
    }
}
