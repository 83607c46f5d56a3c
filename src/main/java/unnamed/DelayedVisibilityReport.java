/*
 * When run, reports the presenter's placement to its tracker once per applicable format, but only
 * if the ad config has content.
 */
package unnamed;

import android.view.ViewGroup;

public final class DelayedVisibilityReport implements Runnable {
    public final AdLayoutPresenter presenter;
    public final ViewGroup container;

    public DelayedVisibilityReport(final AdLayoutPresenter presenter, final ViewGroup container) {
        this.presenter = presenter;
        this.container = container;
    }

    @Override
    public final void run() {
        AdLayoutPresenter presenter = this.presenter;
        // Whether a container was given is passed as the last argument of every report.
        boolean hasContainer = this.container != null;
        if (presenter.adConfig.getContent() != null) {
            // Formats 1 and 2 take the else branch; any other format except 6 reports nothing.
            if (2 != presenter.adConfig.getFormat() && 1 != presenter.adConfig.getFormat()) {
                // Format 6 is reported as both format 2 and format 1
                if (6 == presenter.adConfig.getFormat()) {
                    presenter.tracker.report(presenter.placement.id, "2", hasContainer);
                    presenter.tracker.report(presenter.placement.id, "1", hasContainer);
                }
            } else {
                // The reported value is the format number itself, as a string.
                presenter.tracker.report(presenter.placement.id, String.valueOf(presenter.adConfig.getFormat()), hasContainer);
            }
        }
    }
}
