/*
 * Settings screen for the workout reminder: it shows the stored reminder time and an on/off
 * switch, both kept in AppPreferences. onCreate wires the switch, stores an 8:00 default if no
 * hour is set, and displays the time through showSetTime, which also loads the hour and minute
 * fields. Opening the time dialog builds a TimePickerDialog from those fields, and a chosen time
 * is stored, rescheduled only while the switch is on, and redisplayed. Toggling the switch stores
 * its status and schedules or cancels the notification at the stored time.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_alarmSetter.Fitness_NotificationAlarmSetter;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.StackManager;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.utils;

import java.text.DateFormat;
import java.util.Calendar;

public class Challanges_RemindersScreen extends AppCompatActivity {
    int day_no = 0;
    TextView timeTv;
    static final int TIME_DIALOG_ID = 999;
    /**
     * Copies of the stored alarm time; showSetTime loads them and onCreateDialog reads them as the
     * picker's starting time.
     */
    int hour, minute;
    SwitchCompat reminderBtn;
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimeSetListener();
    int completedDays;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arsf_activity_reminders_screen);
        setTitle("Workout Reminders");

        // initViews runs first so that timeTv exists before showSetTime writes to it. An unset
        // hour (-1) becomes 8:00. That default is only stored here, not scheduled.
        initViews();

        // default time
        if (AppPreferences.getAlarm_Hour(this) < 0) {
            //Setting Default time
            AppPreferences.setAlarm_Hour(this, 8);
            AppPreferences.setAlarm_Min(this, 0);
            showSetTime();
        } else
            showSetTime();


    }


    /**
     * initialize UI with commands
     */
    private void initViews() {

        reminderBtn = findViewById(R.id.reminderSwitchBtn);
        timeTv = findViewById(R.id.timeTv);

        // The saved status is applied before the listener is attached, so restoring the switch
        // does not reschedule or cancel anything.
        if (AppPreferences.getSwitchStatus(this) == 1) {
            reminderBtn.setChecked(true);
        }

        // Reminder Switch
        reminderBtn.setOnCheckedChangeListener(new ReminderSwitchListener());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            backToParent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the settings screen with the back animation, then lets the default back handling close
     * this screen.
     */
    public void backToParent() {
        StackManager.gotoSettings(this);
        utils.backToPreviousActivityAnim(this);
        super.onBackPressed();
    }

    /**
     * open time setting dialog
     */
    public void timeTv(View view) {
        // Uses the Activity managed-dialog API: onCreateDialog runs only on the first call, and
        // later calls reuse that dialog, which keeps the last time picked in it.
        showDialog(TIME_DIALOG_ID);
    }

    // Reminder Time
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // The false flag selects a 12-hour picker whatever the device's time format; ids other
            // than TIME_DIALOG_ID return null.
            case TIME_DIALOG_ID:
                // time picker starts at the stored alarm time
                return new TimePickerDialog(this, timePickerListener,
                        hour, minute, false);

        }
        return null;
    }

    /**
     * Always stores the time but schedules only while the switch status is 1; the switch listener
     * does its own scheduling when turned on.
     */
    private void setAlarm_in_SharedPref(int h, int m) {

        AppPreferences.setAlarm_Hour(this, h);
        AppPreferences.setAlarm_Min(this, m);
        if (AppPreferences.getSwitchStatus(this) == 1)
            Fitness_NotificationAlarmSetter.setNotificationAlarm(this, h, m);
    }


    private void showSetTime() {
        hour = AppPreferences.getAlarm_Hour(this);
        minute = AppPreferences.getAlarm_Min(this);

        // Only the hour and minute matter: today's date with seconds zeroed, formatted in the
        // device's 12- or 24-hour style, so 8 and 0 show as, for example, 8:00 AM or 08:00.
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(this);

        timeTv.setText(dateFormat.format(c.getTime()));
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    public void switchClick(View view) {
    }


    class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Turning on stores status 1 and then schedules at the stored hour and minute; turning
            // off cancels the notification and then stores 0.
            if (isChecked) {
                AppPreferences.setSwitchStatus(getApplicationContext(), 1);
                Fitness_NotificationAlarmSetter.setNotificationAlarm(getApplicationContext(), AppPreferences.getAlarm_Hour(getApplicationContext()), AppPreferences.getAlarm_Min(getApplicationContext()));
            } else {
                Fitness_NotificationAlarmSetter.turnOffNotification(getApplicationContext());
                AppPreferences.setSwitchStatus(getApplicationContext(), 0);
            }
        }
    }

    class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay,
                              int minuteOfHour) {

            // The fields are updated first, and showSetTime then reloads them from the values just
            // stored.
            hour = hourOfDay;
            minute = minuteOfHour;
            // The time is always stored, but scheduled only while the switch is on.
            setAlarm_in_SharedPref(hour, minute);
            showSetTime();

        }
    }

}
