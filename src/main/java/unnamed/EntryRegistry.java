/*
 * Maps string ids to SignalEntry objects in a HashMap; putEntry replaces any entry under the same
 * id and getEntry returns null for unknown ids.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EntryRegistry {
    private Map<String, SignalEntry> entries = new HashMap<String, SignalEntry>();

    public Map<String, SignalEntry> getEntries() {
        return entries;
    }

    public SignalEntry getEntry(String id) {
        return entries.get(id);
    }

    public void putEntry(String id, SignalEntry entry) {
        entries.put(id, entry);
    }
}
