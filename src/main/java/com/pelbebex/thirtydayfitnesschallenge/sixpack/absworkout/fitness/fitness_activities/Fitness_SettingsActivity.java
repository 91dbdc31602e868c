/*
 * Sets the settings layout and title, and sends taps on the reminders row to
 * StackManager.gotoReminders with this activity as the context.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.StackManager;

/**
 * Settings screen with a single row that opens the reminders.
 */
public class Fitness_SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle("Settings");

        findViewById(R.id.reminders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified this is needed because plain this inside the anonymous listener is
                // the listener, not a Context.
                StackManager.gotoReminders(Fitness_SettingsActivity.this);
            }
        });
    }
}
