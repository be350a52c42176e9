/*
 * Pairs a field name with a map of properties keyed by class, and compares and hashes on both
 * parts so descriptors can be used as map keys.
 */
package encoding.data;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        // Two descriptors made here from equal names are equal and share a hash, because both
        // carry an empty property map.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FieldDescriptor)) return false;
        FieldDescriptor other = (FieldDescriptor) obj;
        return name.equals(other.name) && properties.equals(other.properties);
    }

    @Override
    public int hashCode() {
        // Combines both hashes, so descriptors with the same name but different properties usually
        // hash differently.
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        // Only the property values are printed, not their class keys.
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                "}";
    }
}
