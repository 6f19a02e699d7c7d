/*
 * Field names used as JSON keys in the encrypted request body.
 */
package app.sdk.core.net;

/**
 * 加密请求体的字段
 */
public enum RequestField {
    DATA("data"), SECRET("secret"), TIMESTAMP("timestamp");

    public final String key;

    RequestField(String key) {
        this.key = key;
    }
}
