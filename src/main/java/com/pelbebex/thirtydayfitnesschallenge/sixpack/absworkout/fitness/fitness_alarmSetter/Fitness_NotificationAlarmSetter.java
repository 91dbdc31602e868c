package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_alarmSetter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.Data_receivers.Fitness_TwoDaysAlertReciever;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.Data_receivers.New_AlertReciever;

import java.util.Calendar;

/**
 * Schedules the daily reminder broadcasts through AlarmManager. Each scheduling method keeps the
 * PendingIntent it made in a static field.
 */
public class Fitness_NotificationAlarmSetter
{
    public static PendingIntent pendingIntent;
    public static PendingIntent pendingIntent_twoDays;

    /**
     * hour is 0–23 and minute is 0–59, in local time. The first alarm fires at the next time the
     * clock reads hour:minute, then repeats every 24 hours.
     */
    public static void setNotificationAlarm(Context context, int hour, int minute)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarm_reciever_intent = new Intent(context, New_AlertReciever.class);
        //PendingIntent that request broadcast
        pendingIntent = PendingIntent.getBroadcast(context,0, alarm_reciever_intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarm_reciever_intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));

        //An instance of calender type
        Calendar calendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();


        calendar.set(Calendar.HOUR_OF_DAY,hour);
        calendar.set(Calendar.MINUTE,minute);
        calendar.set(Calendar.SECOND,0);


        // If the chosen time has already passed today, the first alarm moves to tomorrow. For
        // example, at 21:15 a request for 08:00 first fires tomorrow at 08:00.
        if(today.after(calendar))
        {
            Log.d("Hey", "Added a day");
            calendar.add(Calendar.DATE,1);
        }

        // 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in an int.
        int INTERVAL_ONE_DAY = 1000 * 60 * 60 * 24;

        //this will schedule alarm according to given time again and again
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), INTERVAL_ONE_DAY,pendingIntent);

        Log.d("Alarm","Alarms set for everyday 8 am.");
    }


    // method to turn off the alarm by cancelling the current pending intent
    public static void turnOffNotification(Context context)
    {
        Intent alarm_reciever_intent = new Intent(context, New_AlertReciever.class);
        // FLAG_CANCEL_CURRENT matches on request code 0 and the New_AlertReciever intent. It
        // cancels any existing matching PendingIntent before it builds a new one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarm_reciever_intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }


    // this will run after 2 days for the first time then 1 day
    public static void setTwoDaysNotificationAlarm(Context context)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarm_reciever_intent = new Intent(context, Fitness_TwoDaysAlertReciever.class);
        //PendingIntent that request broadcast
        pendingIntent_twoDays = PendingIntent.getBroadcast(context,0, alarm_reciever_intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarm_reciever_intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));

        //An instance of calender type
        Calendar calendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // get current date and add 2 days in it
        calendar.set(Calendar.DAY_OF_MONTH,today.get(Calendar.DAY_OF_MONTH) + 2);
        // The first alarm takes the current hour and minute with seconds set to zero, so it fires
        // two days from now at about this time of day.
        calendar.set(Calendar.HOUR_OF_DAY,today.getTime().getHours());
        calendar.set(Calendar.MINUTE,today.getTime().getMinutes());
        calendar.set(Calendar.SECOND,0);


        if(today.after(calendar))
        {
            Log.d("Hey", "Added a day");
            calendar.add(Calendar.DATE,1);
        }

        int INTERVAL_ONE_DAY = 1000 * 60 * 60 * 24;

        //this will schedule alarm according to given time again and again
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), INTERVAL_ONE_DAY ,pendingIntent_twoDays);

        Log.d("Alarm","Alarms set for everyday 8 am.");
    }

}
