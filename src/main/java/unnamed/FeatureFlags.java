/*
 * Declares seven boolean feature switches and one text label. The Default class implements all of
 * them: every switch returns false except isEnabled, which returns true, and the label is null.
 */
package unnamed;

public interface FeatureFlags {
    boolean isSupported();

    boolean isVisible();

    String getLabel();

    boolean isEnabled();

    boolean isDebug();

    boolean isTabLimitEnabled();

    boolean isLayoutWorkaroundNeeded();

    boolean isHighlightDisabled();

    /**
     * Subclasses can override single methods and inherit the fixed answers for the rest.
     */
    class Default implements FeatureFlags {

        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public String getLabel() {
            // The label is null, not an empty string, so callers must check for null before using
            // it.
            return null;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public boolean isTabLimitEnabled() {
            return false;
        }

        @Override
        public boolean isLayoutWorkaroundNeeded() {
            return false;
        }

        @Override
        public boolean isHighlightDisabled() {
            return false;
        }
    }
}
