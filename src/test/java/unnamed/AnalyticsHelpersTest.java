/*
 * Tests analytics support code: the gzip request interceptor, the Firebase analytics connector,
 * library version components, the accelerometer sampler, the encrypted network request task and
 * several device helpers. server starts a loopback HTTP server that answers every request with one
 * fixed status and keeps the request bodies, so tests can check what was sent. Network tests wait
 * on CompletableFutures completed from the request callbacks and stop their servers when done.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;

import com.google.android.gms.internal.measurement.zzee;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.sdk.core.net.NetworkRequest;
import app.sdk.core.net.RequestMethod;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A loopback server that answers every request with the given status and keeps the bodies. */
    static HttpServer server(int status, List<String> bodies) throws IOException {
        // Port 0 lets the system pick a free port, read back later through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes()));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void gzipInterceptorPassesBodilessRequestsAndRejectsItsHiddenHeader() throws Exception {
        List<String> bodies = new ArrayList<>();
        HttpServer server = server(200, bodies);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new GzipRequestInterceptor()).build();
        // A request without a body passes through the interceptor unchanged.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
        try {
            // A request with a body makes the interceptor throw IllegalArgumentException before
            // anything is sent.
            client.newCall(new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("text/plain"), "body")).build()).execute();
            fail();
        } catch (IllegalArgumentException expected) {
            // the header name is hidden, so blank
        }
        // Only the bodiless GET reached the server.
        assertEquals(1, bodies.size());
        server.stop(0);
    }

    @Test
    public void firebaseConnectorChecksAndLogs() {
        // Collects the handlers the connector subscribes so the test can fire a data collection
        // change itself.
        List<EventHandler<? super DataCollectionDefaultChange>> handlers = new ArrayList<>();
        EventSubscriber subscriber = new EventSubscriber() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> void subscribe(Class<T> type, java.util.concurrent.Executor executor, EventHandler<? super T> handler) {
                handlers.add((EventHandler<? super DataCollectionDefaultChange>) handler);
            }
        };
        AnalyticsConnector connector = AnalyticsConnectorImpl.getInstance(new FirebaseApp(true), app, subscriber);
        // The list of logged events is kept live, so later calls to logEvent show up in it.
        List<Bundle> logged = zzee.zzg(app, null, null, null, null).zzd().getLoggedEvents();
        // Of these three calls only the first is logged: the firebase_open name and the empty
        // origin are both dropped.
        connector.logEvent("app", "level_up", new Bundle());
        connector.logEvent("app", "firebase_open", new Bundle());
        connector.logEvent("", "level_up", new Bundle());
        assertEquals(1, logged.size());
        // The origin travels with the event under the "_o" key.
        assertEquals("app", logged.get(0).getString("_o"));

        // Once data collection is switched off, further events are dropped.
        handlers.get(0).handle(() -> new DataCollectionDefaultChange(false));
        connector.logEvent("app", "level_up", new Bundle());
        assertEquals(1, logged.size());

        AnalyticsConnector.ConditionalUserProperty property = new AnalyticsConnector.ConditionalUserProperty();
        property.origin = "app";
        property.name = "tier";
        property.value = "gold";
        // Setting the conditional property makes it show up both as a user property and in the
        // conditional list for its origin.
        connector.setConditionalUserProperty(property);
        assertEquals("gold", connector.getUserProperties(false).get("tier"));
        assertEquals("tier", connector.getConditionalUserProperties("app", "").get(0).name);
        connector.clearConditionalUserProperty("app", "tier", new Bundle());
        // Clearing it by origin and name removes it from the user properties.
        assertTrue(connector.getUserProperties(false).isEmpty());
    }

    @Test
    public void versionComponentsProvideLibraryVersions() {
        @SuppressWarnings("unchecked")
        Component<VersionInfo> fixed = (Component<VersionInfo>) ComponentFactories.component("lib", "1.0");
        assertEquals(VersionInfo.create("lib", "1.0"), fixed.create(null));
        @SuppressWarnings("unchecked")
        Component<VersionInfo> fromContext = (Component<VersionInfo>) ComponentFactories.componentWithContext("pkg",
                Context::getPackageName);
        com.google.firebase.components.ComponentContainer container = new com.google.firebase.components.ComponentContainer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T get(Class<T> type) {
                // The container answers only for Context, giving the application.
                return type == Context.class ? (T) app : null;
            }
        };
        assertEquals(VersionInfo.create("pkg", app.getPackageName()), fromContext.create(container));
        try {
            // A container with no Context makes create throw IllegalStateException.
            fromContext.create(new com.google.firebase.components.ComponentContainer() {
                @Override
                public <T> T get(Class<T> type) {
                    return null;
                }
            });
            fail();
        } catch (IllegalStateException expected) {
            // no Context to build from
        }
    }

    @Test
    public void accelerometerRegistersAgainAfterAFailedRegistration() throws Exception {
        AccelerometerSampler sampler = AccelerometerSampler.getInstance(app);
        // no sensor yet: registration fails and the last values are given
        assertEquals("0.0,0.0,0.0", sampler.sampleReading());

        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adding an accelerometer lets the next sample register a listener again.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).addSensor(sensor);
        // sampleReading blocks until a sensor event arrives, so it runs on another thread while
        // this one waits for the listener.
        CompletableFuture<String> reading = CompletableFuture.supplyAsync(sampler::sampleReading);
        long end = System.currentTimeMillis() + 2000;
        // Polls for up to two seconds for the registration to appear.
        while (!shadowOf(manager).hasListener(sampler) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertTrue(shadowOf(manager).hasListener(sampler));
        shadowOf(manager).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{1f, 2f, 3f}).setTimestamp(1).setAccuracy(3).build());
        // The event's values come back comma-separated, and the listener is removed once the
        // reading is taken.
        assertEquals("1.0,2.0,3.0", reading.get(2, TimeUnit.SECONDS));
        assertFalse(shadowOf(manager).hasListener(sampler));

        // Two recorded readings give two entries split by "|".
        sampler.recordReading();
        sampler.recordReading();
        assertEquals(2, sampler.getHistoryString().split("\\|").length);
    }

    @Test
    public void encryptedRequestReachesServerAndErrorsAreReported() throws Exception {
        Analytics.initialize(app);
        List<String> bodies = new ArrayList<>();
        HttpServer ok = server(200, bodies);
        CompletableFuture<Integer> answered = new CompletableFuture<>();
        NetworkRequest request = new NetworkRequest();
        request.url = "http://127.0.0.1:" + ok.getAddress().getPort() + "/api";
        request.method = RequestMethod.POST;
        request.requestData = new JSONObject().put("level", 3);
        request.callback = new NetworkRequest.Callback() {
            @Override
            public void onResponse(Response response) {
                answered.complete(response.code());
            }

            @Override
            public void onError(IOException e) {
                answered.completeExceptionally(e);
            }
        };
        // The request runs asynchronously, so the answer is awaited for up to five seconds.
        new NetworkRequestTask(request).execute();
        assertEquals(Integer.valueOf(200), answered.get(5, TimeUnit.SECONDS));
        JSONObject body = new JSONObject(bodies.get(0));
        // The plain data is not visible in the sent body, the secret differs from the data, and a
        // positive timestamp is attached.
        assertFalse(body.getString("data").contains("level"));
        assertNotEquals(body.getString("data"), body.getString("secret"));
        assertTrue(body.getLong("timestamp") > 0);
        ok.stop(0);

        HttpServer failing = server(500, new ArrayList<>());
        CompletableFuture<Integer> failed = new CompletableFuture<>();
        request.url = "http://127.0.0.1:" + failing.getAddress().getPort() + "/api";
        request.method = RequestMethod.GET;
        request.callback = new NetworkRequest.Callback() {
            @Override
            public void onResponse(Response response) {
                failed.complete(response.code());
            }

            @Override
            public void onError(IOException e) {
                failed.completeExceptionally(e);
            }
        };
        new NetworkRequestTask(request).execute();
        // A 500 status still arrives through onResponse, not onError.
        assertEquals(Integer.valueOf(500), failed.get(5, TimeUnit.SECONDS));
        // The failure is also reported as the first queued analytics event, named network_error.
        assertEquals(0xD8, AnalyticsTest.queued().get(0).getInt("type"));
        assertEquals("network_error", AnalyticsTest.queued().get(0).getString("name"));
        failing.stop(0);

        request.url = "ftp://127.0.0.1/";
        // An ftp URL must not make execute throw here.
        new NetworkRequestTask(request).execute();
    }

    @Test
    public void deviceChecks() {
        System.setProperty("http.agent", "agent/1");
        // The default User-Agent is taken from the http.agent system property.
        assertEquals("agent/1", HeaderProvider.DEFAULT.getHeaders().get("User-Agent"));

        Uri image = Uri.parse("content://media/external/images/media/1");
        Uri video = Uri.parse("content://media/external/video/media/1");
        assertTrue(MediaUriUtils.isImageUri(image) && !MediaUriUtils.isVideoUri(image));
        assertTrue(MediaUriUtils.isVideoUri(video) && !MediaUriUtils.isImageUri(video));
        assertFalse(MediaUriUtils.isMediaStoreUri(Uri.parse("file:///sdcard/a.png")));
        // 512 by 384 is within the limit, a width of 513 is over it, and a negative width is
        // rejected.
        assertTrue(MediaUriUtils.isWithinSizeLimit(512, 384));
        assertFalse(MediaUriUtils.isWithinSizeLimit(513, 10));
        assertFalse(MediaUriUtils.isWithinSizeLimit(Integer.MIN_VALUE, 10));

        ScreenStateTracker screen = new ScreenStateTracker(null, null);
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIsInteractive(true);
        // The screen state follows PowerManager's interactive flag.
        assertTrue(screen.isScreenOn(app));
        shadowOf(power).setIsInteractive(false);
        assertFalse(screen.isScreenOn(app));

        // The clock agrees with System.currentTimeMillis to within one second.
        assertTrue(Math.abs(SystemClock.getInstance().currentTimeMillis() - System.currentTimeMillis()) < 1000);

        try {
            WifiSsidHelper.getWifiSsid(app);
            fail();
        } catch (NullPointerException expected) {
            // the Wi-Fi service name is hidden, so blank: there is no manager to ask
        }
    }
}
