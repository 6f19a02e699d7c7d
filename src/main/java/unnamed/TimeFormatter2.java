package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeFormatter2 {
    public static final DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", ShareTimer.getLocale() );

    public static String formatTime(long time){
        return dateFormat.format(new Date(time));
    }


}
