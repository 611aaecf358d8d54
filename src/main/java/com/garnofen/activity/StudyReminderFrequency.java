/*
 * Shows four reminder frequencies as a plain list; tapping one returns its display text to the
 * calling screen and closes this one. The layout must contain both the list and the toolbar that
 * showToolbar looks up.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garnofen.R;

import unnamed.BaseActivity;

/**
 * Lets the user choose how often the study reminder comes; the choice is returned as the
 * "ReminderFrequency" extra.
 */
public class StudyReminderFrequency extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        showToolbar("Reminder Frequency");
        // The order here is the row order, so the tapped position indexes straight into this
        // array; for example, position 1 is the daily text.
        String[] frequencies = {getString(R.string.report_frequency_never), getString(R.string.report_frequency_daily),
                getString(R.string.report_frequency_weekly), getString(R.string.report_frequency_monthly)};
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, frequencies));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The extra carries the localized text itself, not an index, so the returned value
            // depends on the current locale's strings.
            setResult(RESULT_OK, new Intent().putExtra("ReminderFrequency", frequencies[position]));
            finish();
        });
    }
}
