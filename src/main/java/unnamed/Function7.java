/*
 * Interface with seven type parameters that adds nothing beyond Tuple.
 */
package unnamed;

public interface Function7<T1, T2, T3, T4, T5, T6, T7> extends Tuple {
}
