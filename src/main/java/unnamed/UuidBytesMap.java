/*
 * Named ConfigBase holding a mutable HashMap from UUID to byte arrays, starting empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class UuidBytesMap extends ConfigBase {
    public final Map<UUID, byte[]> valuesByUuid = new HashMap<>();

    public UuidBytesMap(String name) {
        super(name);
    }

}
