package unnamed;

import java.util.Locale;

public final class ShareTimer {

    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
