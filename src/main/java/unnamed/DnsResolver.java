/*
 * Resolves a hostname to all of its addresses. A null hostname is rejected with
 * UnknownHostException, and a NullPointerException from the platform lookup is rewrapped the same
 * way with the original kept as its cause, so callers handle one exception type.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class DnsResolver  implements Dns {

    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        } else {
            try {
                // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
                return Arrays.asList(InetAddress.getAllByName(hostname));
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException(LogUtil2.concatMessage("Broken system behaviour for dns lookup of ", hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }
}
