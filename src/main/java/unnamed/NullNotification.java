/*
 * Serializable placeholder whose only behaviour is returning a fixed string from toString.
 */
package unnamed;

import java.io.Serializable;

public final class NullNotification implements Serializable {
    @Override
    public String toString()
    {
        return "Notification=>NULL";
    }
}
