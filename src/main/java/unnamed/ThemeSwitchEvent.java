package unnamed;

/**
 * Posted when the color theme switches from one theme to another.
 */
public class ThemeSwitchEvent {
    public final Theme2 from;
    public final Theme2 to;

    public ThemeSwitchEvent(Theme2 from, Theme2 to) {
        this.from = from;
        this.to = to;
    }
}
