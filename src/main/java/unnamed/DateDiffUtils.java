package unnamed;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DateDiffUtils {

    /**
     * Whole days from today to the day of the given time, both taken at midnight: today gives 0,
     * tomorrow 1.
     */
    public static int daysUntil(long millis) {
        // Rounded, so a day an hour short or long (a clock change) still counts as one.
        return (int) Math.round((startOfDay(millis) - startOfDay(System.currentTimeMillis())) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
