/*
 * Samples the device accelerometer on demand and keeps a short text history of readings.
 * sampleReading registers this object as a sensor listener, waits up to about one second for
 * onSensorChanged to deliver values, formats the three axes with one decimal place, then releases
 * the listener. The listener registration is reference-counted in listenerCount, and values,
 * hasValues and that count are guarded by the instance monitor. recordReading stores each
 * formatted reading in history, and getHistoryString joins the most recent ten with "|".
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class AccelerometerSampler implements SensorEventListener {
    /**
     * Stays null if the application context is null or the service lookup throws, and then
     * registering and releasing the listener do nothing.
     */
    private SensorManager sensorManager = null;
    /**
     * Number of callers currently holding the listener; the platform registration only happens on
     * the step from 0 to 1, and unregistering only on the step from 1 to 0.
     */
    private int listenerCount;
    /**
     * Starts as zeros, so a sample that times out before any event formats as "0.0,0.0,0.0".
     */
    private float[] values;
    private int hasValues = 0;

    private List<String> history;

    private static AccelerometerSampler instance = null;

    private AccelerometerSampler(Context ctx) {
        values = new float[3];
        history = new ArrayList<>();
        // Keeps the process-wide application context rather than the caller's context inside the
        // cached singleton.
        Context appCtx = ctx.getApplicationContext();
        if (appCtx != null) {
            try {
                sensorManager = (SensorManager) appCtx.getSystemService(Context.SENSOR_SERVICE);
            } catch (Throwable ignored) {}
        }
    }

    private synchronized void registerListener() {
        try {
            if (sensorManager != null) {
                if (listenerCount == 0) {
                    Sensor accelerometer = sensorManager.getDefaultSensor(
                            Sensor.TYPE_ACCELEROMETER);
                    boolean result = sensorManager.registerListener(this, accelerometer,
                            SensorManager.SENSOR_DELAY_NORMAL);
                    // A failed registration returns without incrementing the count, so a later
                    // release cannot unregister a listener that was never added.
                    if (result == false) {
                        return;
                    }
                }
                listenerCount++;
            }
        } catch (Exception ignored) {}
    }

    /**
     * Double-checked locking; ctx only matters on the first call, and later calls ignore it.
     */
    public static AccelerometerSampler getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AccelerometerSampler.class) {
                if (instance == null) {
                    instance = new AccelerometerSampler(ctx);
                }
            }
        }
        return instance;
    }

    private synchronized void releaseSensor() {
        try {
            // The count guard keeps listenerCount from going negative when releases outnumber
            // successful registrations.
            if (sensorManager != null && listenerCount > 0) {
                listenerCount--;
                if (listenerCount == 0) {
                    sensorManager.unregisterListener(this);
                }
            }
        } catch (Exception ignored) {}
    }

    public void recordReading() {
        String reading = sampleReading();
        if (reading == null) {
            return;
        }
        history.add(reading);
        try {
            int len = history.size();
            // Keeps the list bounded: on reaching 21 entries, only the last 10 (indices 11 to 20)
            // survive, so history never exceeds 20 entries.
            if (len > 20) {
                List<String> sub = new ArrayList<String>(history.subList(len - 10, len));
                history.clear();
                history = sub;
            }
        } catch (Throwable ignored) {}
    }

    public synchronized String getHistoryString() {
        String result = "";
        int len = history.size();
        if (len <= 0) {
            return "";
        } else if (len == 1) {
            return history.get(0);
        }
        try {
            // Starts at the tenth entry from the end; for example, 15 entries give sep 5 and join
            // indices 5 to 14, while 3 entries give sep 0.
            int sep = len - 10 <= 0 ? 0 : len - 10;
            List<String> subs = history.subList(sep, len);
            for (int i = 0; i < subs.size(); i++) {
                result += subs.get(i) + "|";
            }
            // Drops the trailing "|" added after the last entry.
            result = result.substring(0, result.length() - 1);
        } catch (Throwable ignored) {}
        return result;
    }

    public String sampleReading() {
        String result = null;
        try {
            // the last known values are formatted even if waiting fails
            try {
                registerListener();
                synchronized (this) {
                    int i = 0;
                    // wait releases the monitor so the synchronized onSensorChanged can set the
                    // flag; nothing in this class calls notify, so each of the up to 10 waits runs
                    // its full 100 ms before the flag is rechecked.
                    while (hasValues == 0 && i < 10) {
                        i++;
                        wait(100);
                    }
                }
            } catch (Throwable ignored) {}
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            result = decimalFormat.format(values[0]) + "," + decimalFormat.format(
                    values[1]) + "," + decimalFormat.format(values[2]);
        } catch (Throwable ignored) {
        } finally {
            // Runs even when formatting throws, so every sample gives back its hold on the
            // listener, and clearing the flag makes the next sample wait for a fresh event.
            releaseSensor();
            hasValues = 0;
        }

        return result;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        // the platform reuses its array for the next event
        values = event.values.clone();
        // Signals the waiting loop in sampleReading that at least one event has arrived.
        hasValues = 1;
    }
}
