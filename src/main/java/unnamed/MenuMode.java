/*
 * Enumerates three menu modes, with ordinals 0 to 2 in declaration order.
 */
package unnamed;

public enum MenuMode {
    DEFAULT,
    OPTIMIZE,
    CUSTOMIZE
}
