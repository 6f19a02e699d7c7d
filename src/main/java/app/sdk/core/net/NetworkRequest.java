/*
 * Parameters for one HTTP call, defaulting to GET with an empty JSON body; the callback receives
 * either the response or the IOException.
 */
package app.sdk.core.net;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

/**
 * 一次网络请求的参数
 */
public class NetworkRequest {
    public String url;
    public RequestMethod method = RequestMethod.GET;
    public Map<String, String> headerData;
    public JSONObject requestData = new JSONObject();
    public Callback callback;

    public interface Callback {
        void onResponse(Response response);

        void onError(IOException e);
    }
}
