package unnamed;

import rx.functions.Action1;

/**
 * A callback that takes one value.
 */
public interface Consumer<T> extends Action1<T> {
}
