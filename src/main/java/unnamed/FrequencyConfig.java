/*
 * Holds a placement's frequency limits, read from JSON with defaults and each clamped to a fixed
 * range.
 */
package unnamed;

import org.json.JSONObject;

import com.ixdemex.droid.ads.AdsStrings;

public class FrequencyConfig extends AbTestConfig {
    int maxProbability = 10;
    int intervalMinutes = 10;
    int maxShowCount = 2;
    boolean enabled = false;
    
    @Override
    public void parse(int id, JSONObject json) {
        maxProbability = json.optInt(AdsStrings.getString(""), maxProbability);
        // Clamped to 0..50, so 80 becomes 50 and -5 becomes 0; interval is kept within 0..1440
        // minutes and count within 0..20.
        maxProbability = Math.max(0, Math.min(50, maxProbability));
        
        intervalMinutes = json.optInt(AdsStrings.getString(""), intervalMinutes);
        intervalMinutes = Math.max(0, Math.min(1440, intervalMinutes));
        
        maxShowCount = json.optInt(AdsStrings.getString(""), maxShowCount);
        maxShowCount = Math.max(0, Math.min(20, maxShowCount));
        
        // Only the value 1 enables it; a missing key falls back to 2, which leaves it disabled.
        enabled = json.optInt(AdsStrings.getString(""), 2) == 1;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    @Override
    public String toString() {
        return AdsStrings.getString("") + maxProbability 
            + AdsStrings.getString("") + intervalMinutes 
            + AdsStrings.getString("") + maxShowCount 
            + AdsStrings.getString("") + enabled + "}";
    }
}
