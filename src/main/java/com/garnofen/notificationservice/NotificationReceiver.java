/*
 * Posts a "time to study" notification each time its broadcast arrives; tapping it opens
 * HomeScreen the way a launcher start would. If building or posting the notification throws, it
 * opens HomeScreen directly instead.
 */
package com.garnofen.notificationservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnofen.R;
import com.garnofen.activity.HomeScreen;

import androidx.core.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver {
    public NotificationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent notificationIntent = new Intent();
        // Launcher action and category make the tap resume the app like a launcher start; NEW_TASK
        // is needed because a receiver context has no activity task.
        notificationIntent.setClassName(context.getPackageName(), "com.garnofen.activity.HomeScreen");
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent resultIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        try {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setSmallIcon(R.drawable.quizslip_silhouette);
            notificationBuilder.setContentTitle("Time To Study");
            notificationBuilder.setContentText("Let's Play Some Quiz.");
            notificationBuilder.setContentIntent(resultIntent);
            // Vibration pattern: wait 100 ms, then vibrate for 250 ms.
            notificationBuilder.setVibrate(new long[]{100, 250});
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setAutoCancel(true);
            NotificationManager mNotifyMgr =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotifyMgr != null) {
                // Uses the fixed id 1, so each new broadcast replaces the previous reminder rather
                // than adding another.
                mNotifyMgr.notify(1, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback path; starting an activity from a receiver context requires NEW_TASK.
            Intent i = new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }

    }
}
