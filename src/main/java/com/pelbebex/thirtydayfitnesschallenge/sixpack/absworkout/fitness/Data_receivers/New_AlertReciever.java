/*
 * Shows a "Time for workout" notification each time a broadcast reaches this receiver, titled with
 * the app name. onReceive supplies the texts, and createNotification builds the notification with
 * an alarm icon and default sound, then posts it through NotificationManager.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.Data_receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.Fitness_FragmentsActivity;

public class New_AlertReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The title is read from R.string.app_name, so it follows whatever name the app resources
        // define.
        createNotification(context,context.getResources().getString(R.string.app_name),"Time for workout","Workout time");
    }

    private void createNotification(Context context, String msg, String msgText, String msgAlert) {
        PendingIntent notificIntnet = PendingIntent.getActivity(context, 0,
                new Intent(context, Fitness_FragmentsActivity.class), 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setContentTitle(msg)
                        .setContentText(msgText)
                        .setTicker(msgAlert)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.drawable.ic_alarm);

        // Tapping the notification launches Fitness_FragmentsActivity through the pending intent,
        // and auto-cancel removes the notification at that moment.
        mBuilder.setContentIntent(notificIntnet);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setAutoCancel(true);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is shared with Fitness_TwoDaysAlertReciever; a later post from either
        // receiver overwrites the one already shown.
        notificationManager.notify(1, mBuilder.build());
    }
}
