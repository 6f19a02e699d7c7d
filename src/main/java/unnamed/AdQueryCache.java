package unnamed;

import java.util.Map;

/**
 * 按广告位保存的查询信息
 */
public class AdQueryCache extends EntryRegistry {
    public void put(String id, AdQueryHolder holder) {
        putEntry(id, holder);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, AdQueryHolder> getAll() {
        return (Map) getEntries();
    }
}
