package unnamed;

public interface SuccessCallback {
    void onSuccess();

    void onFail(String message);
}
