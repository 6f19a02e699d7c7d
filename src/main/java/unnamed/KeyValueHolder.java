/*
 * Pairs a fixed string key with a value of type T that starts null and is set later.
 */
package unnamed;

public class KeyValueHolder<T> {
    public String key;
    public T value;

    public KeyValueHolder(String key) {
        this.key = key;
    }
}
