/*
 * Cache key for a model, with the equality and hashing it inherits from ObjectKey.
 */
package unnamed;

public class ModelKey extends ObjectKey {
    public ModelKey(Object model) {
        super(model);
    }
}
