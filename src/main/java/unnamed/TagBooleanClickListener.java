package unnamed;

import android.view.View;

/**
 * Passes the boolean stored in the clicked view's tag to the layout's page.
 */
public class TagBooleanClickListener implements View.OnClickListener {
    public final HighlightOverlayLayout overlayLayout;

    public TagBooleanClickListener(HighlightOverlayLayout overlayLayout) {
        this.overlayLayout = overlayLayout;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a Boolean. A null tag fails when unboxed, and any other type fails the
        // cast.
        boolean isTagMode = (Boolean) v.getTag();
        HighlightOverlayLayout.activePageOf(overlayLayout).stt(isTagMode);
    }
}
