/*
 * Encrypts a payload, posts it asynchronously with OkHttp and hands the decrypted reply to a
 * ResponseCallback. sendEncrypted returns at once: false when no network is available, true once
 * the request is queued. The outcome arrives later on OkHttp's callback thread through onSuccess
 * or onError. The outgoing payload is encrypted with cipherKey, while the reply is decrypted with
 * a separate key string.
 */
package unnamed;

import android.text.TextUtils;

import http.HeaderFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EncryptedPoster {

    /**
     * Key applied to the outgoing payload in sendEncrypted.
     */
    public static final String cipherKey = com.garrotor.android.StringDecoder.decode("");

    protected boolean sendEncrypted(String url, String postData, final ResponseCallback responseCallback) {
        DebugLogger.logDebug(com.garrotor.android.StringDecoder.decode(""), com.garrotor.android.StringDecoder.decode("")+postData);

        // The network check uses RewardManager's context, so RewardManager must be set up first;
        // without a connection nothing is sent and no callback fires.
        if (!NetworkUtil.isNetworkAvailable(RewardManager.getInstance().getContext())) {
            DebugLogger.logError(com.garrotor.android.StringDecoder.decode(""), com.garrotor.android.StringDecoder.decode(""));
            return false;
        }
        try {
            postData = CryptoUtil.encrypt(postData, cipherKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Headers postHeaders = HeaderFactory.createHeaders(postData,true);
        final RequestBody formBody = HeaderFactory.createBody(postData);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url).headers(postHeaders).addHeader(com.garrotor.android.StringDecoder.decode(""), com.garrotor.android.StringDecoder.decode(""  ));
        Request request = requestBuilder.post(formBody).build();
        // A new client is built on every call, each with 30-second connect, write and read
        // timeouts.
        new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures reach onError as a fixed prefix followed by the exception's
                // message.
                responseCallback.onError(com.garrotor.android.StringDecoder.decode("")+e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String cipheredResponse = null;
                try {
                    // If reading the body fails, the body stays null, and the empty check below
                    // turns that into onError.
                    cipheredResponse = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(cipheredResponse)) {
                    responseCallback.onError(com.garrotor.android.StringDecoder.decode(""));
                } else {
                    try {
                        // A marker substring is removed before decryption; any decryption
                        // exception is passed on as onError with its message.
                        cipheredResponse = cipheredResponse.replace(com.garrotor.android.StringDecoder.decode(""), "");
                        String decryptedString = CryptoUtil.decrypt(cipheredResponse, com.garrotor.android.StringDecoder.decode(""));
                        responseCallback.onSuccess(decryptedString);
                    } catch (Exception e) {
                        responseCallback.onError(e.getLocalizedMessage());
                    }
                }
            }
        });
        return true;
    }

}
