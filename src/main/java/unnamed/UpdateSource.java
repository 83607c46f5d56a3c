/*
 * Source whose load call returns an AsyncResult carrying a typed callback result.
 */
package unnamed;

public interface UpdateSource<S extends ResultCallback4> {
  AsyncResult<S> load();
}
