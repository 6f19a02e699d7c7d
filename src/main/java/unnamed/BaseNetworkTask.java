/*
 * Abstract base for network tasks that stores the constructor parameters for subclasses to read.
 */
package unnamed;

public abstract class BaseNetworkTask<T> {
    protected final T params;

    public BaseNetworkTask(T params) {
        this.params = params;
    }
}
