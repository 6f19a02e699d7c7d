package unnamed;

/**
 * 分享结果的回调
 */
public interface ShareCallback {
    void onSuccess();

    void onError(int code, String message);
}
