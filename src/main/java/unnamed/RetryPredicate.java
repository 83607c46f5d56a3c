/*
 * Retry test that allows another attempt only for a FileNotFoundException while the given count is
 * below 2, so counts 0 and 1 retry.
 */
package unnamed;

import java.io.FileNotFoundException;

public class RetryPredicate implements Stream {
    public RetryPredicate(RetryingLoader retryingLoader) {
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        Integer integer = (Integer) obj;
        Throwable throwable = (Throwable) obj2;
        return Boolean.valueOf(integer.intValue() < 2 && (throwable instanceof FileNotFoundException));
    }
}
