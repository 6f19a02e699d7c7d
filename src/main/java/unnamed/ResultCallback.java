/*
 * Receives the result of a config request by id.
 */
package unnamed;

/**
 * 配置请求的结果回调
 */
public interface ResultCallback {
    void onResult(int id, boolean success);
}
