/*
 * Carries a single text message describing an ad event or error; the one shared instance stands
 * for a close, and other events are created with a message.
 */
package unnamed;

/**
 * 广告事件或错误，带一条消息
 */
public class AdEvent {
    /**
     * A shared instance, so a close can be recognised by reference as well as by its message.
     */
    public static final AdEvent CLOSED = new AdEvent("closed");
    private final String message;

    private AdEvent(String message) {
        this.message = message;
    }

    /**
     * Every call builds a new instance, even for an equal message.
     */
    public static AdEvent of(String message) {
        return new AdEvent(message);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
