/*
 * Gathers static helpers used across the app: alert dialogs posted to the UI thread, rounded
 * GradientDrawable backgrounds, text formatting of durations, dates and times through
 * SimpleDateFormat, a repeating AlarmManager reminder aimed at NotificationReceiver, and email and
 * title-case text helpers. No method keeps state between calls; each formatter and Pattern is
 * built fresh per call. The date-parsing methods throw ParseException to the caller instead of
 * swallowing it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import com.kinda.alert.KAlertDialog;
import com.garnofen.notificationservice.NotificationReceiver;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Hops onto the activity's UI thread before building the dialog, so callers on worker threads
     * can use it.
     */
    public static void showAlertOnUiThread(final Context context, String title, final String message, final Activity activity, int type) {
        activity.runOnUiThread(() -> showAlert(activity, context, type, message));
    }

    private static void showAlert(final Activity activity, Context context, int type, String msg) {
        // Skips the dialog when the activity is already finishing, since a dialog cannot attach to
        // a window that is being torn down.
        if (!activity.isFinishing()) {
            new KAlertDialog(context, type)
                    .setContentText(msg)
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new KAlertDialog.OnSweetClickListener() {
                        public void onClick(KAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // only the splash screen closes itself after the alert
                            if (activity.getClass().getSimpleName().equalsIgnoreCase("SplashScreen")) {
                                activity.finish();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Counts entries whose subheading equals "0", ignoring case; for subheadings "0", "1", "0" it
     * returns 2, and an empty list gives 0.
     */
    public static int countUnanswered(ArrayList<StudyItem> list) {
        int count = 0;
        for (int i=0;i<list.size();i++) {
            if (list.get(i).getSubheading().equalsIgnoreCase("0")) {
                count++;
            }
        }
        return count;
    }

    public static GradientDrawable solidRoundedDrawable(Context context,int color) {
        GradientDrawable shape = new GradientDrawable();
        // Corner radius is 10 dp converted to pixels, so the rounding looks the same on every
        // screen density.
        shape.setCornerRadius(dpToPx(10,context));
        shape.setColor(color);
        return shape;
    }

    public static GradientDrawable outlinedRoundedDrawable(Context context) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dpToPx(10,context));
        // Stroke width is 5 raw pixels, not dp, so the outline looks thinner on denser screens
        // relative to the 10 dp corners.
        shape.setStroke(5,context.getResources().getColor(R.color.purple));
        return shape;
    }

    /**
     * Multiplies by the display density factor: 10 dp at density 2.0 gives 20.0 px, at 1.5 gives
     * 15.0 px.
     */
    private static float dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density;
    }

    /**
     * Splits whole seconds into minutes and seconds: 125 gives "02:05"; minutes are not wrapped
     * into hours, so 6000 gives "100:00". Locale.US keeps the digits ASCII.
     */
    public static String formatDuration(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format(Locale.US,"%02d:%02d",minutes,seconds);
    }

    public static void logError(String TAG,String msg){
            Log.e(TAG, msg);

    }

    public static void logException(String TAG,String msg, Throwable e){

            Log.e(TAG, msg, e);

    }

    /**
     * Expects text shaped like "EEE MMM d HH:mm:ss Z yyyy" and rewrites it as "dd-MMM-yyyy hh:mm
     * a" on a 12-hour clock; both formats use the default locale and the output is in the default
     * time zone, so the hour can shift from the input. Unparseable text throws ParseException.
     */
    public static String formatTimestamp(String timestamp)throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss Z yyyy");
        Date d = dateFormat.parse(timestamp);
        SimpleDateFormat fmtOut = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        timestamp = fmtOut.format(d);
        return timestamp;
    }

    /**
     * Turns a "yyyy-MM-dd" string into the full-month-name form "MMMM dd, yyyy" in the default
     * locale; any other shape throws ParseException.
     */
    public static String formatDateLong(String timestamp)throws ParseException{
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = dateFormat.parse(timestamp);
        SimpleDateFormat fmtOut = new SimpleDateFormat("MMMM dd, yyyy");
        return fmtOut.format(d);
    }

    /**
     * Unlike the two helpers above, the radius here is taken as pixels with no dp conversion.
     */
    public static GradientDrawable roundedDrawable(float radius, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(color);
        return shape;
    }

    /**
     * Unix time in whole seconds as a string; integer division drops the milliseconds.
     */
    public static String currentTimestamp() {
        long t = System.currentTimeMillis();
        return ""+(t / 1000L);
    }

    /**
     * Builds a java.sql.Time at hour:min with second 0 and prints it on a 12-hour clock, e.g. hour
     * 14, min 5 gives "2:05 PM" with no leading zero on the hour.
     */
    public static String formatTime12h(int hour,int min){
        Time time = new Time(hour,min,0);
        SimpleDateFormat fmtOut = new SimpleDateFormat("h:mm a");
        return fmtOut.format(time);
    }

    /**
     * Matches value, ignoring case, against the frequency string resources: "never" cancels the
     * alarm, while daily, weekly and monthly set a repeating RTC_WAKEUP alarm. The PendingIntent
     * uses request code 0 and the same intent on every call, so each call replaces or cancels the
     * one same alarm.
     */
    public static void scheduleReminder(int hour, int minute, String value,Context context) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The first trigger is today at hour:minute; seconds and milliseconds stay as they were at
        // the moment of the call.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        long interval = 0;
        if (value.equalsIgnoreCase(context.getResources().getString(R.string.report_frequency_never))) {
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
        } else {
            if (value.equalsIgnoreCase(context.getResources().getString(R.string.report_frequency_daily))) {
                interval = TimeUnit.DAYS.toMillis(1);
            } else if (value.equalsIgnoreCase(context.getResources().getString(R.string.report_frequency_weekly))) {
                interval = TimeUnit.DAYS.toMillis(7);
            } else if (value.equalsIgnoreCase(context.getResources().getString(R.string.report_frequency_monthly))) {
                // Monthly is a fixed 30 days (2,592,000,000 ms), not a calendar month, so the
                // firing day drifts against month boundaries.
                interval = TimeUnit.DAYS.toMillis(30);
            }

            // an unknown frequency leaves the alarm untouched
            if (interval > 0 && alarmManager != null) {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
            }
        }

    }

    public static boolean isValidEmail(final String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();

    }

    /**
     * Trims, splits on single spaces and upper-cases the first character of each non-empty word,
     * leaving the rest of the word as is; runs of spaces collapse to one, so "  hello   wORLD "
     * becomes "Hello WORLD", and empty input returns "".
     */
    public static String toTitleCase(String str){

        str = str.trim();


        String[] words = str.split(" ");
        StringBuilder ret = new StringBuilder();
        for(int i = 0; i < words.length; i++) {
            if(words[i].trim().length() >0) {
                Log.e("words[i].trim",""+words[i].trim().charAt(0));
                ret.append(Character.toUpperCase(words[i].trim().charAt(0)));
                ret.append(words[i].trim().substring(1));
                if (i < words.length - 1) {
                    ret.append(' ');
                }
            }
        }
        return ret.toString();
    }

    /**
     * Today in the device time zone as "yyyy-MM-dd", the same shape formatDateLong accepts.
     */
    public static String todayDate() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat fmtOut = new SimpleDateFormat("yyyy-MM-dd");
        return fmtOut.format(date);
    }

    /**
     * Takes epoch milliseconds, not the seconds string from currentTimestamp, and prints them as
     * "EEE MMM dd, yyyy" in the default zone.
     */
    public static String formatDate(long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd, yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        return formatter.format(cal.getTime());
    }
}
