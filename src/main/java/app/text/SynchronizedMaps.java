/*
 * Creates an empty HashMap wrapped so that each single map call runs synchronized.
 */
package app.text;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SynchronizedMaps {

    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap<>());
    }
}
