/*
 * Receives either a response body or an error message.
 */
package unnamed;

public interface ResponseCallback {
    void onSuccess(String response);

    void onError(String message);
}
