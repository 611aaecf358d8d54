/*
 * Tests the settings screen: the passing percentage, the study reminder time and frequency, and
 * the premium upgrade. Each test signs in and opens Settings from the drawer, then checks where
 * each change lands: the ResultActivity verdict, the alarm held by Robolectric's AlarmManager
 * shadow, the posted notification, the stored paid flag and the purchase the stub server got.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnofen.activity.GoPremium;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.ResultActivity;
import com.garnofen.activity.Settings;
import com.garnofen.activity.StudyReminderFrequency;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import unnamed.AppSettings;
import unnamed.BillingStore;
import unnamed.ExtraInfo;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;

public class SettingsTest extends AppTestCase {

    /**
     * Goes through the drawer so Settings is started the way the app starts it, then idles and
     * follows it.
     */
    private Settings openSettings() {
        signIn("sue@example.com", "Sue");
        HomeScreen home = launch(HomeScreen.class);
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.navigationView)).getMenu().findItem(R.id.nav_settings));
        idle();
        return follow(Settings.class);
    }

    /**
     * Shadow of the app's AlarmManager; getNextScheduledAlarm gives the next alarm, or null when
     * none is set.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void thePassingPercentageIsCheckedAndSaved() {
        Settings settings = openSettings();
        EditText input = settings.findViewById(R.id.percentageInput);
        // 77 % is shown before any change; Save with an empty field sets an error, and 150 is
        // rejected as outside the 0 to 100 range.
        assertTrue(texts(settings.getWindow().getDecorView()).contains("Passing Percentage = 77%"));
        tap(settings, "Save");
        assertEquals("Enter Passing Percentage", input.getError().toString());
        input.setText("150");
        tap(settings, "Save");
        assertEquals("Enter Passing Percentage between 0 and 100.", input.getError().toString());
        input.setText("85");
        tap(settings, "Save");
        assertTrue(texts(dialog()).contains("Saved Successfully.."));
        assertTrue(texts(settings.getWindow().getDecorView()).contains("Current Passing Percentage = 85%"));
        // With 85 % now required, 8 of 10 correct is 80 %, so a fresh ResultActivity reading the
        // shared ExtraInfo must show FAIL.
        ExtraInfo score = new ExtraInfo();
        score.setCorrectCount(8);
        score.setTotalCount(10);
        AppSettings.getInstance().setExtraInfo(score);
        assertEquals("FAIL", ((TextView) launch(ResultActivity.class).findViewById(R.id.resultText)).getText().toString());
    }

    @Test
    public void theReminderTimeSetsAnAlarmThatPostsTheNotification() throws Exception {
        Settings settings = openSettings();
        settings.findViewById(R.id.notificationTimeRow).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 7:30 and confirming must update the label and schedule an alarm at 07:30 that
        // repeats every day.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(((TextView) settings.findViewById(R.id.notificationTimeText)).getText().toString().startsWith("7:30"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(TimeUnit.DAYS.toMillis(1), alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // Sending the alarm's PendingIntent runs what the alarm would run at 7:30; the
        // notification it posts must open HomeScreen when tapped.
        alarm.operation.send();
        idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Time To Study", shadowOf(notification).getContentTitle());
        assertEquals(R.drawable.quizslip_silhouette, notification.getSmallIcon().getResId());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeScreen.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void theFrequencyIsChosenAndNeverCancelsTheAlarm() {
        Settings settings = openSettings();
        // Weekly is chosen first and must reschedule the alarm every seven days; Never is chosen
        // next and must leave no alarm at all.
        for (String frequency : new String[]{"Weekly", "Never"}) {
            settings.findViewById(R.id.reminderRow).performClick();
            // Settings starts the chooser for a result; the test launches StudyReminderFrequency
            // itself, taps the matching row and hands the result back through receiveResult, as
            // the system would.
            Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
            assertEquals(StudyReminderFrequency.class.getName(), request.getComponent().getClassName());
            StudyReminderFrequency choice = launch(StudyReminderFrequency.class);
            ListView list = choice.findViewById(R.id.list);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i).equals(frequency)) shadowOf(list).performItemClick(i);
            }
            assertTrue(choice.isFinishing());
            shadowOf(settings).receiveResult(request, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
            idle();
            assertEquals(frequency, ((TextView) settings.findViewById(R.id.reminderFrequencyText)).getText().toString());
            if (frequency.equals("Weekly")) {
                assertEquals(TimeUnit.DAYS.toMillis(7), alarms().getNextScheduledAlarm().interval);
            }
        }
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void withoutAPurchaseNothingIsUnlocked() {
        // Without a completed purchase, Upgrade only explains that nothing was unlocked; setting
        // paid by hand must then hide the upgrade strip on a fresh Settings.
        Settings settings = openSettings();
        tap(settings, "Upgrade to Premium");
        GoPremium premium = follow(GoPremium.class);
        tap(premium, "Upgrade");
        assertTrue(texts(dialog()).contains("The purchase was not completed, so Premium is not unlocked."));
        assertFalse(AppSettings.getInstance().isPaid());
        AppSettings.getInstance().setPaid(true);
        assertEquals(View.GONE, launch(Settings.class).findViewById(R.id.upgradeStrip).getVisibility());
    }

    @Test
    public void aPurchaseUnlocksThePremiumQuestions() {
        // The flag is set through a static method, so finally resets it even if a step fails,
        // which keeps it from leaking into later tests.
        BillingStore.setPurchasedForTest(true);
        try {
            signIn("sue@example.com", "Sue");
            GoPremium premium = launch(GoPremium.class);
            tap(premium, "Upgrade");
        } finally {
            BillingStore.setPurchasedForTest(false);
        }
        // A purchase must set paid, report the product ID to the server and load the premium
        // questions: four in the network security table, even when ten are asked for.
        assertTrue(AppSettings.getInstance().isPaid());
        assertEquals(GoPremium.PRODUCT_ID, server.purchases.get(server.purchases.size() - 1).get("mProductId"));
        assertEquals(4, new QuestionStore(app).fetchQuestions("tbl_network_security", 10).size());
        assertTrue(texts(dialog()).toString().contains("Congratulations"));
        tap(dialog(), "Ok");
        // Ok on the congratulations dialog records extraQuestionInfo.
        assertTrue(PreferenceStore.getInstance(app).getBoolean("extraQuestionInfo", false));
    }
}
