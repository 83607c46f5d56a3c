/*
 * Method-less interface, usable only as a type tag.
 */
package unnamed;

public interface Marker {
}
