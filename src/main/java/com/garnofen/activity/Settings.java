/*
 * Lets the user set the quiz passing percentage and a study reminder. A typed percentage is
 * checked in onClick and written under "actualPercentage" by SavePercentageTask, which reads it
 * back for the label. Picking a time stores the 12-hour text plus the hour and minute and
 * schedules the reminder at once. Choosing a frequency runs StudyReminderFrequency with request
 * code 1, and onActivityResult stores the frequency and reschedules using the saved time. The
 * upgrade banner opens GoPremium and is hidden for paid users.
 */
package com.garnofen.activity;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.UpgradeBannerView;
import com.garnofen.R;
import com.kinda.alert.KAlertDialog;

import java.util.Calendar;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.PreferenceStore;
import unnamed.ViewClickListener;

public class Settings extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TextView messageText, saveButton, notificationTimeText, reminderFrequencyText;

    private EditText percentageInput;

    private View notificationTimeRow, reminderRow;

    /**
     * notificationHour and notificationMinute first hold the picker's starting time, then the
     * saved time when a frequency comes back.
     */
    private int passingPercentage, notificationHour, notificationMinute;

    private TimePickerDialog timePickerDialog;

    private Calendar calendar;

    @BindView(R.id.upgradeStrip)
    UpgradeBannerView upgradeStrip;

    //******************************************************************************************
    // region Lifecycle
    //******************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> {
            finishScreen(v);
        });

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Settings");

        context = this;

        passingPercentage = PreferenceStore.getInstance(context).getInt("actualPercentage", 77);

        saveButton = findViewById(R.id.saveButton);

        messageText = findViewById(R.id.message);
        percentageInput = findViewById(R.id.percentageInput);

        upgradeStrip = findViewById(R.id.upgradeStrip);

        notificationTimeText = findViewById(R.id.notificationTimeText);
        reminderFrequencyText = findViewById(R.id.reminderFrequencyText);

        notificationTimeRow = findViewById(R.id.notificationTimeRow);
        reminderRow = findViewById(R.id.reminderRow);

        saveButton.setOnClickListener(this);

        saveButton.setBackground(AppUtils.solidRoundedDrawable(this, context.getResources().getColor(R.color.save_button)));

        messageText.setText("Passing Percentage = " + passingPercentage + "%");

        notificationTimeText.setText(PreferenceStore.getInstance(context).getString("NotificationTime", "Not Selected"));

        reminderFrequencyText.setText(PreferenceStore.getInstance(context).getString("ReminderFrequency", "Not Selected"));

        upgradeStrip.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(context, GoPremium.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        if (AppSettings.getInstance().isPaid()) {
            upgradeStrip.setVisibility(View.GONE);
        } else {
            upgradeStrip.setVisibility(View.VISIBLE);
        }

        notificationTimeRow.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The picker opens at the current time of day, not at a saved reminder time; the
                // final false selects the 12-hour layout.
                calendar = Calendar.getInstance();

                notificationHour = calendar.get(Calendar.HOUR_OF_DAY);
                notificationMinute = calendar.get(Calendar.MINUTE);

                timePickerDialog = new TimePickerDialog(context, R.style.TimePickerTheme, (view, hourOfDay, minute) -> onTimeSelected(view, hourOfDay, minute),
                        notificationHour, notificationMinute, false);

                timePickerDialog.show();
            }

            // Saves the text for display and the hour and minute for later rescheduling. If no
            // frequency has been saved yet, the reminder is scheduled as "Daily" while the
            // frequency label still reads "Not Selected".
            private void onTimeSelected(TimePicker view, int hourOfDay, int minute) {
                String timeInAmPm = AppUtils.formatTime12h(hourOfDay, minute);

                PreferenceStore.getInstance(context).putString("NotificationTime", timeInAmPm);
                PreferenceStore.getInstance(context).putInt("NotificationHour", hourOfDay);
                PreferenceStore.getInstance(context).putInt("NotificationMinute", minute);

                String reminderFrequency = PreferenceStore.getInstance(context).getString("ReminderFrequency", "Daily");

                notificationTimeText.setText(timeInAmPm);

                AppUtils.scheduleReminder(hourOfDay, minute, reminderFrequency, context);
            }
        });

        reminderRow.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(new Intent(context, StudyReminderFrequency.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
            }
        });
    }

    //endregion

    private void finishScreen(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any returned Intent is taken. If no time was ever picked,
        // the hour and minute default to 0 and the reminder is scheduled for 00:00.
        if (requestCode == 1 && data != null) {
            String reminderFrequency = data.getStringExtra("ReminderFrequency");

            PreferenceStore.getInstance(context).putString("ReminderFrequency", reminderFrequency);

            notificationHour = PreferenceStore.getInstance(context).getInt("NotificationHour", 0);
            notificationMinute = PreferenceStore.getInstance(context).getInt("NotificationMinute", 0);

            AppUtils.scheduleReminder(notificationHour, notificationMinute, reminderFrequency, context);

            reminderFrequencyText.setText(reminderFrequency);
        }
    }

    @Override
    public void onClick(View v) {
        // The save button is the only view that registers this activity as its click listener.
        if (v.getId() == R.id.saveButton) {
            String inputPercent = percentageInput.getText().toString();

            if (inputPercent.isEmpty()) {
                percentageInput.setError("Enter Passing Percentage");
            } else {
                int p;
                try {
                    p = Integer.parseInt(inputPercent);
                } catch (NumberFormatException e) {
                    p = -1; // too many digits for an int, so out of range too
                }

                // Any text that parseInt rejects becomes -1 and fails this range check. Both
                // bounds are inclusive: "050" saves 50, "100" is accepted, and "-5" and "101" are
                // refused.
                if (p < 0 || p > 100) {
                    percentageInput.setError("Enter Passing Percentage between 0 and 100.");
                } else {
                    percentageInput.setError(null);
                    new SavePercentageTask().execute(p);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Writes the validated percentage on a worker thread behind a progress dialog. Back on the
     * main thread, it shows a success alert and refreshes the label from the stored value.
     */
    class SavePercentageTask extends AsyncTask<Integer, Void, Void> {
        private ProgressDialog progressDialog;

        private SavePercentageTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(Settings.this);
            progressDialog.setMessage("Saving passing percentage");
            progressDialog.setTitle("Please Wait..");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Integer... params) {
            int p = params[0];

            PreferenceStore.getInstance(context).putInt("actualPercentage", p);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            AppUtils.showAlertOnUiThread(Settings.this, "Settings",
                    "Saved Successfully..", Settings.this, KAlertDialog.SUCCESS_TYPE);

            // The value is read back from PreferenceStore rather than from the task's parameter,
            // so the label shows what the store now returns.
            passingPercentage = PreferenceStore.getInstance(context).getInt("actualPercentage", 0);

            messageText.setText("Current Passing Percentage = " + passingPercentage + "%");
        }
    }
}
