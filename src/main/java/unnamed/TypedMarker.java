package unnamed;

/**
 * Generic interface with no members; implementers carry only the type parameter.
 */
public interface TypedMarker<T> {
}
