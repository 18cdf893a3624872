// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.entity;

import java.util.HashMap;
import java.util.Map;

public class EntityMetadataCache {
    /** host: registered entity metadata by number. */
    public static final Map<String, MainEntityType> TYPES = new HashMap<>();

    public static MainEntityType getDataEntityType(String number) {
        return TYPES.get(number);
    }
}
