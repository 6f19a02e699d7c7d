/*
 * Registers a handler for events of a given class, to be run on the supplied executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface EventSubscriber {
    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
