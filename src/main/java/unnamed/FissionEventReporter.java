/*
 * Static helpers that each build a timing event from Analytics with a name looked up in
 * PureStrings, optionally set eventId, key, message, value or time, and queue the event at once
 * through requeue. Analytics must already be set up, because createEvent calls Analytics.get()
 * without a null check. The events differ only in their looked-up name and in which optional
 * fields are filled, so the method name is the guide to which event each helper sends.
 */
package unnamed;

import android.text.TextUtils;

import com.garrotor.android.PureStrings;

public class FissionEventReporter {

    public static void reportEvent() {
        // No optional field is set, so the JSON carries only the base type, name, createTime and
        // empty params plus whatever newTimingEvent adds.
        createEvent(PureStrings.getString("")).requeue();
    }

    public static void reportMessage(String message) {
        // The raw EventBuilder type is used and the setters' fluent return values are ignored;
        // each call still changes this builder.
        EventBuilder builder = createEvent(PureStrings.getString(""));
        // The message goes into the key field, not the message field.
        builder.setKey(message);
        builder.requeue();
    }

    public static void reportEventId(int eventId) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        // Only eventId is set; the JSON adds it beside the base fields.
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportEventIdMessage(int eventId, String message) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        // Both fields are always set: putOpt leaves a null message out of the JSON but keeps an
        // empty one.
        builder.setEventId(eventId);
        builder.setMessage(message);
        builder.requeue();
    }

    public static void reportCode(int code) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        // The code goes into eventId; there is no separate code field.
        builder.setEventId(code);
        builder.requeue();
    }

    public static void reportOpen() {
        createEvent(PureStrings.getString("")).requeue();
    }

    public static void reportOpenId(int eventId) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportClose() {
        createEvent(PureStrings.getString("")).requeue();
    }

    public static void reportCloseId(int eventId) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportCloseIdMessage(int eventId, String message) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        // A null or empty message is left unset and so is omitted from the JSON, unlike
        // reportEventIdMessage, which always sets it.
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.requeue();
    }

    public static void reportError() {
        createEvent(PureStrings.getString("")).requeue();
    }

    public static void reportErrorId(int eventId) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportErrorIdMessage(int eventId, String message) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.requeue();
    }

    private static EventBuilder createEvent(String event) {
        // Every helper goes through here, so any of them fails if Analytics.get() returns null,
        // unlike EventLogger, which checks first.
        return Analytics.get().newTimingEvent(event);
    }

    public static void reportShow() {
        createEvent(PureStrings.getString("")).requeue();
    }

    public static void reportKeyValue(String key, String value) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        // Both key and message are set; putOpt drops a null value from the JSON.
        builder.setKey(key);
        builder.setMessage(value);
        builder.requeue();
    }

    public static void reportShowId(int eventId) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportShowIdMessage(int eventId, String message) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.requeue();
    }

    public static void reportShowIdValue(int eventId, int value) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        // The value is stored as an int in the value field, separate from eventId.
        builder.setValue(value);
        builder.requeue();
    }

    public static void reportShowIdTime(int eventId, long time) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        // The time is a long stored in the time field, in whatever unit the caller uses.
        builder.setTime(time);
        builder.requeue();
    }

    public static void reportLoad() {
        createEvent(PureStrings.getString("")).requeue();
    }

    public static void reportLoadId(int eventId) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportFill() {
        createEvent(PureStrings.getString("")).requeue();
    }

    public static void reportFillId(int eventId) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportImpression() {
        createEvent(PureStrings.getString("")).requeue();
    }

    public static void reportImpressionId(int eventId) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportSkip() {
        createEvent(PureStrings.getString("")).requeue();
    }

    public static void reportSkipId(int eventId) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportSend(int eventId) {
        // Same shape as the other id-only helpers: eventId only.
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportFail() {
        createEvent(PureStrings.getString("")).requeue();
    }

    public static void reportFailId(int eventId) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportTap() {
        createEvent(PureStrings.getString("")).requeue();
    }

    public static void reportTapId(int eventId) {
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }

    public static void reportCount(int eventId) {
        // The count is passed as eventId, not as value.
        EventBuilder builder = createEvent(PureStrings.getString(""));
        builder.setEventId(eventId);
        builder.requeue();
    }
}
