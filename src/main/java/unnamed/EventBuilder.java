/*
 * Builds one analytics event with a fluent API: a fixed type, name and creation time, optional
 * typed fields, and free-form params kept in insertion order. toJson serializes the event and
 * leaves out unset optional fields. rowId links the event to its database row in EventQueue, with
 * -1 meaning not stored. requeue submits the event through the registry, which updates the event's
 * row or inserts a new one.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计事件：类型、名字、各字段与参数；入队后保存在事件队列中
 */
public class EventBuilder<T extends EventBuilder<T>> implements AnalyticsEvent {
    private final int type;
    private final String name;
    private final long createTime = System.currentTimeMillis();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Integer subType;
    private Integer source;
    private Integer eventId;
    private Integer value;
    private Long time;
    private String key;
    private String message;
    private String deviceId;
    private boolean queued;
    /**
     * Set by EventQueue on insert and reset to -1 on remove; EventQueue.put reads it to choose
     * between update and insert.
     */
    long rowId = -1;

    public EventBuilder(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // Unchecked cast that lets the setters return the subclass type; it is correct only when T
        // is the concrete class.
        return (T) this;
    }

    @Override
    public void setType(Integer type) {
        // This interface setter writes subType, not the type passed to the constructor.
        this.subType = type;
    }

    public T setSource(Integer source) {
        this.source = source;
        return self();
    }

    public T setEventId(int eventId) {
        this.eventId = eventId;
        return self();
    }

    public T setValue(int value) {
        this.value = value;
        return self();
    }

    public T setTime(long time) {
        this.time = time;
        return self();
    }

    public T setKey(String key) {
        this.key = key;
        return self();
    }

    public T setMessage(String message) {
        this.message = message;
        return self();
    }

    public T setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return self();
    }

    public T put(String name, Object value) {
        params.put(name, value);
        return self();
    }

    public boolean isQueued() {
        return queued;
    }

    public void setQueued(boolean queued) {
        this.queued = queued;
    }

    /**
     * 从事件队列中移除
     */
    public void remove() {
        EventQueue.getInstance().remove(this);
    }

    /**
     * 提交事件
     */
    public void requeue() {
        // The event is submitted before it is marked queued, so an exception from submit leaves
        // queued false.
        Analytics.get().getEventRegistry().submit(this);
        setQueued(true);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so unset Integer, Long and String fields are left out of
            // the JSON; params becomes a nested object.
            json.put("type", type).put("name", name).put("createTime", createTime)
                    .putOpt("subType", subType).putOpt("source", source).putOpt("eventId", eventId)
                    .putOpt("value", value).putOpt("time", time).putOpt("key", key)
                    .putOpt("message", message).putOpt("deviceId", deviceId)
                    .put("params", new JSONObject(params));
        } catch (JSONException e) {
            // On a JSON error the partly filled object is still returned.
            DebugLogger.logError(Analytics.sdkVersion, e.toString());
        }
        return json;
    }
}
