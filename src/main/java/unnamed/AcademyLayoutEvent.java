package unnamed;

/**
 * Posted when the academy layout is switched; layout is a PreferencesStore.AcademyLayout ordinal.
 */
public class AcademyLayoutEvent {
    public final int layout;

    public AcademyLayoutEvent(int layout) {
        this.layout = layout;
    }
}
