/*
 * Task whose call always returns an error result wrapping a new TimeoutException; the constructor
 * ignores its argument.
 */
package unnamed;

import java.util.concurrent.TimeoutException;

public class TimeoutCallable implements Task2 {

    public TimeoutCallable(Callbacks2 callbacks2) {
    }

    public Object call() {
        return Callbacks2.error(new TimeoutException());
    }
}
