/*
 * Marker Tuple subtype that carries nine type parameters and declares no members.
 */
package unnamed;

public interface NineTypeTuple<T1, T2, T3, T4, T5, T6, T7, T8, T9> extends Tuple {
}
