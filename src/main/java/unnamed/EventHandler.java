/*
 * Callback that receives an Event; EventSubscriber uses it to deliver events of a chosen type.
 */
package unnamed;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
