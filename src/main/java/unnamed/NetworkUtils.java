package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * A message with one button that closes it.
     */
    public static void showMessageDialog(Context context, String title, String message, String buttonText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }

    public static void showAlertDialog(Context context, String title, String message, String buttonText) {
        showMessageDialog(context, title, message, buttonText);
    }
}
