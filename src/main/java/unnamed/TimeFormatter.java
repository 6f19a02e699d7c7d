package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeFormatter {

    /**
     * 判断时间戳是否是今天
     */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static final DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", ShareTimer.getLocale() );

    public static String formatTime(long time){
        return dateFormat.format(new Date(time));
    }
}
