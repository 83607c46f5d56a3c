/*
 * Contract for objects that report whether they are initialized and supply a KeyProto.
 */
package unnamed;

public interface PrimitiveHolder {
  boolean isInitialized();

  KeyProto getPrimitiveKey();
}
