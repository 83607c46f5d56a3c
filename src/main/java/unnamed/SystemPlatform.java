package unnamed;

/**
 * The Platform that Platform.SYSTEM stands for.
 */
public final class SystemPlatform implements Platform {
}
