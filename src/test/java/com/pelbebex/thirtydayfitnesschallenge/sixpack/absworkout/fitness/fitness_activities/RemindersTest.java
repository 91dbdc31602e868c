/*
 * Robolectric tests of the workout reminder. Settings opens the reminders screen, where the switch
 * and the time picker store preferences and schedule or cancel a daily repeating alarm. The alarm
 * is found among the shadow AlarmManager's scheduled alarms by comparing identity with the static
 * Fitness_NotificationAlarmSetter.pendingIntent, which holds the latest intent the setter made.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_alarmSetter.Fitness_NotificationAlarmSetter;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTimePickerDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /** The alarm of the daily reminder's latest PendingIntent. */
    private static ShadowAlarmManager.ScheduledAlarm dailyAlarm(Context context) {
        // The match uses ==, so only the PendingIntent held in the setter's static field counts.
        // If it is missing, the test fails with an explicit error.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (alarm.operation == Fitness_NotificationAlarmSetter.pendingIntent) {
                return alarm;
            }
        }
        throw new AssertionError("daily reminder not scheduled");
    }

    /**
     * The trigger must be strictly after now and at most one day ahead, at the given local hour
     * and minute, repeating daily. For example, asking for 7:30 at 10:00 must give 7:30 tomorrow.
     */
    private static void assertNextDailyAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        long now = System.currentTimeMillis();
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
    }

    @Test
    public void settingsOpensRemindersWhereSwitchAndTimeControlTheDailyAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        // The hour, the switch state and the 8:00 alarm are stored before the screen is built, so
        // the switch starts out checked.
        AppPreferences.setAlarm_Hour(context, 8);
        AppPreferences.setSwitchStatus(context, 1);
        Fitness_NotificationAlarmSetter.setNotificationAlarm(context, 8, 0);

        Fitness_SettingsActivity settings = Robolectric.buildActivity(Fitness_SettingsActivity.class).setup().get();
        settings.findViewById(R.id.reminders).performClick();
        assertEquals(Challanges_RemindersScreen.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        Challanges_RemindersScreen reminders = Robolectric.buildActivity(Challanges_RemindersScreen.class).setup().get();
        assertEquals("Workout Reminders", reminders.getTitle().toString());
        SwitchCompat reminderSwitch = reminders.findViewById(R.id.reminderSwitchBtn);
        assertTrue(reminderSwitch.isChecked());
        // The intent is captured before switching off, so the cancel check below applies to the
        // alarm that was actually scheduled.
        PendingIntent daily = dailyAlarm(context).operation;
        // Android keeps a copy of the intent taken when the PendingIntent is made; Robolectric keeps
        // the object, which the alarm setter changes afterwards: give it back the copy's data.
        shadowOf(daily).getSavedIntent().setData(null);
        reminderSwitch.setChecked(false);
        assertEquals(0, AppPreferences.getSwitchStatus(context));
        assertTrue(shadowOf(daily).isCanceled());

        TextView time = reminders.findViewById(R.id.timeTv);
        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowTimePickerDialog.getLatestDialog();
        // The picker's callback runs once the looper idles. It stores 7 and 30 and shows a label
        // that starts with "7:30".
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, AppPreferences.getAlarm_Hour(context));
        assertEquals(30, AppPreferences.getAlarm_Min(context));
        assertTrue(time.getText().toString().startsWith("7:30"));
        // Switched off, the new time is stored but not scheduled; switching on schedules it.
        assertTrue(shadowOf(Fitness_NotificationAlarmSetter.pendingIntent).isCanceled());
        // Switching back on schedules the stored 7:30 rather than the earlier 8:00.
        reminderSwitch.setChecked(true);
        assertNextDailyAt(dailyAlarm(context), 7, 30);
    }

    // Rule: a time that has already passed today first fires tomorrow, one that has not fires today.
    @Test
    public void alarmTimeAlreadyPassedMovesToTomorrow() {
        Context context = RuntimeEnvironment.getApplication();
        // At -1 minute the time has already passed, so the trigger has to be almost a day away. At
        // +2 minutes it fires today. Calendar handles the hour and midnight rollover.
        for (int minutesFromNow : new int[]{-1, 2}) {
            Calendar at = Calendar.getInstance();
            at.add(Calendar.MINUTE, minutesFromNow);
            Fitness_NotificationAlarmSetter.setNotificationAlarm(context, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
            assertNextDailyAt(dailyAlarm(context), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        }
    }
}
