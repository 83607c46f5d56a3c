package unnamed;

/**
 * A marker interface.
 */
public interface ElementHolder<E> {

}
