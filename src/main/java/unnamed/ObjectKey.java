/*
 * Cache key that wraps any object.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * 以对象本身作为缓存key
 */
public class ObjectKey {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        // deepEquals compares arrays by content, so two keys over equal byte arrays match.
        return o instanceof ObjectKey && Objects.deepEquals(object, ((ObjectKey) o).object);
    }

    @Override
    public int hashCode() {
        // Hashing the one-element array keeps arrays content-based and matches equals; a null
        // object hashes to 31.
        return Arrays.deepHashCode(new Object[]{object});
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
