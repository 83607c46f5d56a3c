package unnamed;

/**
 * Installed web apps are packages named with PromiseManager.WEBAPP_PACKAGE_PREFIX and their id.
 */
public final class PackageNameUtil {

    private PackageNameUtil() {}

    /**
     * "com.fenvoro.webapp.mail" gives "mail"; other names are returned unchanged.
     */
    public static String toSimpleName(String packageName) {
        if (packageName.startsWith(PromiseManager.WEBAPP_PACKAGE_PREFIX)) {
            return packageName.substring(PromiseManager.WEBAPP_PACKAGE_PREFIX.length());
        }
        return packageName;
    }
}
