/*
 * Holds one shared set of VersionInfo subscribers behind a lazily created instance and exposes it
 * read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SubscriberRegistry {

  private final Set<VersionInfo> subscribers = new HashSet<>();
  private static volatile SubscriberRegistry sInstance;

  SubscriberRegistry() {
  }

  public static SubscriberRegistry getInstance() {
    // Copying the volatile field into a local means the common path reads it only once.
    SubscriberRegistry local = sInstance;
    if (local == null) {
      synchronized (SubscriberRegistry.class) {
        local = sInstance;
        if (local == null) {
          local = new SubscriberRegistry();
          sInstance = local;
        }
      }
    }
    return local;
  }

  Set<VersionInfo> getSubscribers() {
    synchronized (subscribers) {
      // Returns a read-only view of the live set, so later changes to the set show through it.
      return Collections.unmodifiableSet(subscribers);
    }
  }
}
