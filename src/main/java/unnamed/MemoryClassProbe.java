package unnamed;

public final class MemoryClassProbe {
    /**
     * Класс libcore.io.Memory или null, если он недоступен.
     */
    public static final Class<?> libcoreMemoryClass;
    /**
     * Истина, если код выполняется под Robolectric.
     */
    public static final boolean robolectricPresent;

    static {
        Class<?> cls = null;
        try {
            // Catching Throwable means any failure to load counts as absent. Both probes run once,
            // at class initialisation.
            cls = Class.forName("libcore.io.Memory");
        } catch (Throwable e) {
        }
        libcoreMemoryClass = cls;
        Class<?> cls2 = null;
        try {
            cls2 = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable ignored) {
        }
        robolectricPresent = (cls2 != null);
    }

    /**
     * Класс libcore.io.Memory доступен, и код выполняется не под Robolectric.
     */
    public static boolean usesLibcoreMemory() {
        return (libcoreMemoryClass != null) && !robolectricPresent;
    }
}
