/*
 * Posts a reminder notification each time this receiver gets a broadcast. onReceive passes fixed
 * texts to createNotification, which builds the notification and hands it to the system
 * notification service; tapping it opens Fitness_FragmentsActivity and dismisses it.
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

public class Fitness_TwoDaysAlertReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        createNotification(context, "Start workout now", "You haven't done exercise for Two days", "Alert");
    }

    /**
     * msg becomes the title, msgText the body and msgAlert the ticker text shown when the
     * notification arrives.
     */
    private void createNotification(Context context, String msg, String msgText, String msgAlert) {
        // Request code 0 and no flags; this is the intent fired when the user taps the
        // notification.
        PendingIntent notificIntnet = PendingIntent.getActivity(context, 0,
                new Intent(context, Fitness_FragmentsActivity.class), 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setContentTitle(msg)
                        .setContentText(msgText)
                        .setTicker(msgAlert)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.drawable.ic_tick);

        mBuilder.setContentIntent(notificIntnet);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setAutoCancel(true);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is the same id New_AlertReciever uses, so posting here replaces any notification
        // still showing from either receiver instead of adding a second one.
        notificationManager.notify(1, mBuilder.build());
    }
}
