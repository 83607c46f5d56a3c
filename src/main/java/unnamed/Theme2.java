/*
 * Two themes, each carrying its lowercase name string, "light" or "dark".
 */
package unnamed;

public enum Theme2 {
    DEFAULT("light"),
    DARK("dark");

    public final String themeName;
    Theme2(String themeName) {
        this.themeName = themeName;
    }
}
