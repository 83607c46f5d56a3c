/*
 * A Cloneable KeyProto that yields its own copy through copy().
 */
package unnamed;

public interface MutableMessage extends KeyProto, Cloneable {

  MutableMessage copy();
}
