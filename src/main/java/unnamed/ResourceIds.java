/*
 * Resolves Android resource ids by name, using a fixed table of resource type names decoded once
 * when the class loads.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.ixdemex.droid.utils.TextDecoder;

public class ResourceIds {
    /**
     * Thirteen entries; the type argument of getResourceId indexes into this array, so it must lie
     * in 0 to 12.
     */
    public static final String[] resourceTypes;

    static {

        resourceTypes = new String[]{
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode(""),
                TextDecoder.decode("")
        };

    }







    /**
     * Returns 0 when the Context has no Resources, and Resources.getIdentifier also returns 0 when
     * no resource matches. A type outside the array's range throws ArrayIndexOutOfBoundsException.
     */
    public static int getResourceId(Context context, String name, int type) {
        Resources resources = context.getResources();
        if (resources != null) {
            return resources.getIdentifier(name, resourceTypes[type], context.getPackageName());
        }
        return 0;
    }
}
