/*
 * Builds a property map keyed by class with one entry to start, then freezes it as an unmodifiable
 * copy.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptors {
    // A field descriptor under construction: its properties by type.
    public static Map<Class<?>, Object> protoDescriptor(Class<?> type, Object property) {
        Map<Class<?>, Object> properties = new HashMap<>();
        properties.put(type, property);
        return properties;
    }

    /**
     * Copies first, so later changes to the map passed in do not show in the result.
     */
    public static Map<Class<?>, Object> build(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }
}
