/*
 * Keeps one AdContext per integer placement id in a process-wide singleton. The first request for
 * an id creates the context and later requests reuse it.
 */
package unnamed;

import android.util.SparseArray;

/**
 * 每个投放位一个AdContext
 */
public class AdFactory {
    private static final AdFactory instance = new AdFactory();
    /**
     * Keyed by placement id; entries are only added and never removed.
     */
    private final SparseArray<AdContext> contexts = new SparseArray<>();

    public static AdFactory getInstance() {
        return instance;
    }

    /**
     * Synchronized because the SparseArray is not thread-safe. Calling create(7) twice returns the
     * same AdContext.
     */
    public synchronized AdContext create(int placementId) {
        AdContext context = contexts.get(placementId);
        if (context == null) {
            context = new AdContext(placementId);
            contexts.put(placementId, context);
        }
        return context;
    }
}
