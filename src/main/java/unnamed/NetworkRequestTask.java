/*
 * Sends one HTTP request described by a NetworkRequest through OkHttp and forwards the outcome to
 * that request's callback. execute checks the URL, then builds either a POST with PostHeaders and
 * an encrypted JSON body, or a GET with default headers. It configures a client with 30-second
 * timeouts, DNS from the app config and an error-reporting interceptor, and enqueues the call with
 * this task as the Callback. OkHttp later calls onFailure or onResponse, and each hands its result
 * straight to params.callback.
 */
package unnamed;

import app.sdk.core.base.Services;
import app.sdk.core.net.DefaultHeaders;
import app.sdk.core.net.DnsFactory;
import app.sdk.core.net.NetworkRequest;
import app.sdk.core.net.PostHeaders;
import app.sdk.core.net.RequestField;
import app.sdk.core.net.RequestMethod;
import app.sdk.core.report.EventReporter;
import app.sdk.core.report.log.Logger;
import app.sdk.core.util.crypto.CipherUtils;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequestTask extends BaseNetworkTask<NetworkRequest> implements Callback {

  public NetworkRequestTask(NetworkRequest params) {
    super(params);
  }

  /**
   * 开始执行任务
   */
  public void execute() {
    String url = params.url;
    Logger.debug(String.format("currently requesting url:%s", url));
    // 当提供的URL不合规时，不再进行后续的操作
    boolean isUrlValid = !TextUtils.isEmpty(url) && (url.startsWith("https") || url.startsWith("http"));
    if (!isUrlValid) {
      Logger.warn(String.format("ATTENTION!!! url is invalid, ignore this network task..."));
      return;
    }

    // 1.创建请求头
    Request.Builder requestBuilder = new Request.Builder().url(url);
    Request request;
    if (params.method == RequestMethod.POST) {
      // 设置请求头
      requestBuilder = requestBuilder
        .headers(Headers.of(new PostHeaders(params.headerData)));
      // 2.创建请求体
      String rawDefaultRequestData = params.requestData.toString();
      Logger.debug(String.format("request_data before encryt:%s", rawDefaultRequestData));
      // The body sends this encrypted payload in the DATA field, the encrypted key in SECRET and
      // the current time in milliseconds as TIMESTAMP.
      final String encryptedData = CipherUtils.encryptData(rawDefaultRequestData);
      String aepKey = "YOUR_AES_KEY";
      // aepKey keeps its initial literal when encryptKey throws GeneralSecurityException.
      try {
        aepKey = CipherUtils.encryptKey("YOUR_AES_KEY");
      } catch (GeneralSecurityException e) {
        e.printStackTrace();
      }
      // body stays null only if a put throws JSONException; OkHttp rejects a POST without a body
      // when the request is built.
      RequestBody body = null;
      try {
        JSONObject requestFormBody = new JSONObject();
        requestFormBody.put(RequestField.DATA.key, encryptedData);
        requestFormBody.put(RequestField.SECRET.key, aepKey);
        requestFormBody.put(RequestField.TIMESTAMP.key, String.valueOf(System.currentTimeMillis()));
        body = RequestBody.create(MediaType.parse("application/json"), requestFormBody.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }

      request = requestBuilder
        .post(body)
        .build();
    } else {
      // 设置请求头
      requestBuilder = requestBuilder
        .headers(Headers.of(new DefaultHeaders()));
      request = requestBuilder.build();
    }


    // 3.创建执行请求的实体
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
      .addInterceptor(new ErrorResponseInterceptor())
      .connectTimeout(30, TimeUnit.SECONDS)
      .writeTimeout(30, TimeUnit.SECONDS)
      .readTimeout(30, TimeUnit.SECONDS);

    // Services.getConfig must return an AppConfigHolder here, or the cast throws
    // ClassCastException.
    AppConfigHolder appConfigHolder = (AppConfigHolder) Services.getConfig();
    httpClientBuilder.dns(DnsFactory.create(appConfigHolder.dnsConfig));

    OkHttpClient httpClient = httpClientBuilder
      .build();
    // 开始请求
    httpClient
      .newCall(request)
      .enqueue(this);
  }

  @Override
  public void onFailure(Call call, IOException e) {
    params.callback.onError(e);
  }

  @Override
  public void onResponse(Call call, Response responseData) {
    // The Response is passed on unclosed, so the callback owns it and its body.
    params.callback.onResponse(responseData);
  }

  public static class ErrorResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      // The status is checked after proceed; codes 200 to 399 count as success, so 304 is not
      // reported while 404 or 500 are. A failure while reporting is swallowed, and the response is
      // returned unchanged either way.
      Response response = chain.proceed(request);
      try {
        int code = response.code();
        boolean catchResponseCode = code >= 200 && code < 400;
        if (!catchResponseCode) {
          Bundle bundle = new Bundle();
          bundle.putString("response", response.toString());
          ((EventReporter) Services.getReporter()).report("network_error", bundle);
        }
      } catch (Exception e) {
        // ignore
      }
      return response;
    }
  }
}
