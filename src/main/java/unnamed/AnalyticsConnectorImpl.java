/*
 * Wraps an AppMeasurementSdk behind the AnalyticsConnector interface as a single process-wide
 * instance. getInstance builds that instance lazily with double-checked locking. For the default
 * FirebaseApp it also subscribes to data-collection default changes, and each change is pushed
 * into the SDK under the same class lock. The remaining methods pass calls straight to the SDK,
 * some only after Ax6105 checks pass, and they convert between Bundles and ConditionalUserProperty
 * objects where needed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.internal.Ax6105;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /**
     * volatile makes sure a thread that sees a non-null value in the unlocked first check also
     * sees the fully built object.
     */
    private static volatile AnalyticsConnector INSTANCE;
    
    @VisibleForTesting
    final AppMeasurementSdk measurementSdk;
    AnalyticsConnectorImpl(AppMeasurementSdk appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.measurementSdk = appMeasurement;
        new ConcurrentHashMap<>();
    }
    @KeepForSdk
    @NonNull
    @RequiresPermission(allOf = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK"})
    public static AnalyticsConnector getInstance(@NonNull FirebaseApp app, @NonNull Context context,
                                                 @NonNull EventSubscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The unlocked check skips the lock once the instance exists, and the second check inside
        // the lock stops two racing threads from each building one.
        if (INSTANCE == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (INSTANCE == null) {
                    Bundle bundle = new Bundle(1);
                    if (app.isDefaultApp()) {
                        subscriber.subscribe(
                                DataCollectionDefaultChange.class,
                                Runnable::run,
                                new EventHandler<DataCollectionDefaultChange>() {
                                    @Override
                                    public void handle(Event<DataCollectionDefaultChange> event) {
                                        boolean enabled = event.get().enabled;
                                        // Because the handler takes the class lock, it waits if
                                        // getInstance is still inside its synchronized block on
                                        // another thread, so INSTANCE is assigned before it is
                                        // read. checkNotNull throws if INSTANCE is still null.
                                        synchronized (AnalyticsConnectorImpl.class) {
                                            ((AnalyticsConnectorImpl) Preconditions.checkNotNull(INSTANCE))
                                                    .measurementSdk.zza(enabled);
                                        }
                                    }
                                });
                        // Only the default app puts its data-collection default into the bundle;
                        // any other app passes an empty one-entry bundle.
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }
                    INSTANCE = new AnalyticsConnectorImpl(zzee.zzg(context, (String) null, (String) null, (String) null, bundle).zzd());
                }
            }
        }
        return INSTANCE;
    }
    @Override
    @KeepForSdk
    public void logEvent(@NonNull String origin, @NonNull String name, @NonNull Bundle params) {
        // A null params bundle is replaced with an empty one, so the checks below never receive
        // null.
        if (params == null) {
            params = new Bundle();
        }
        // All three Ax6105 checks must pass; if any one fails, the event is dropped without an
        // error.
        if (!Ax6105.fs7c5ui6(origin)) {
            return;
        }
        if (!Ax6105.fs7c5ui6(name, params)) {
            return;
        }
        if (!Ax6105.Ax6105(origin, name, params)) {
            return;
        }
        
        // This Ax6105 call runs on the already-checked values just before logging, and its return
        // value is not used.
        Ax6105.fs7c5ui6(origin, name, params);
        measurementSdk.logEvent(origin, name, params);
    }
    @Override
    @KeepForSdk
    public void clearConditionalUserProperty(@NonNull @Size(max = 24, min = 1) String origin, @NonNull String userPropertyName, @NonNull Bundle bundle) {
        // A null property name skips the check and goes straight to the SDK.
        if (userPropertyName != null && !Ax6105.fs7c5ui6(userPropertyName, bundle)) {
            return;
        }
        measurementSdk.clearConditionalUserProperty(origin, userPropertyName, bundle);
    }
    @Override
    @WorkerThread
    @KeepForSdk
    public int getMaxUserProperties(@NonNull @Size(min = 1) String origin) {
        return measurementSdk.getMaxUserProperties(origin);
    }
    @NonNull
    @Override
    @WorkerThread
    @KeepForSdk
    public List<ConditionalUserProperty> getConditionalUserProperties(
            @NonNull String origin, @NonNull @Size(max = 23, min = 1) String clearEventPrefix) {
        List<Bundle> userPropertyBundles = measurementSdk.getConditionalUserProperties(origin, clearEventPrefix);
        // The list is sized to the SDK result, and each bundle is converted in the order it was
        // returned.
        List<ConditionalUserProperty> conditionalUserProperties = new ArrayList<>(userPropertyBundles.size());
        for (Bundle userPropertyBundle : userPropertyBundles) {
            conditionalUserProperties.add(Ax6105.fs7c5ui6(userPropertyBundle));
        }
        return conditionalUserProperties;
    }
    @NonNull
    @Override
    @WorkerThread
    @KeepForSdk
    public Map<String, Object> getUserProperties(boolean includeInternalUserProperties) {
        // Null origin and prefix are passed, so the filter relies only on the internal-properties
        // flag.
        return measurementSdk.getUserProperties(null, null, includeInternalUserProperties);
    }
    @Override
    @KeepForSdk
    public void setConditionalUserProperty(@NonNull ConditionalUserProperty conditionalUserProperty) {
        // A property that fails the check is dropped silently and never reaches the SDK.
        if (!Ax6105.Ax6105(conditionalUserProperty)) {
            return;
        }
        measurementSdk.setConditionalUserProperty(Ax6105.fs7c5ui6(conditionalUserProperty));
    }
}
