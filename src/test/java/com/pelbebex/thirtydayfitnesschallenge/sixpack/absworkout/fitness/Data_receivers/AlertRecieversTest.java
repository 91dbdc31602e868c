/*
 * Calls each reminder receiver's onReceive directly with an empty intent, then inspects what
 * Robolectric's NotificationManager shadow recorded.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.Data_receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.Fitness_FragmentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlertRecieversTest {

    /**
     * Looks up notification id 1, so each receiver is expected to post under that id. It checks
     * the text extra and that the content PendingIntent's saved intent targets
     * Fitness_FragmentsActivity.
     */
    private static void assertPostsOpeningHome(BroadcastReceiver receiver, String text) {
        Context context = RuntimeEnvironment.getApplication();
        receiver.onReceive(context, new Intent());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Fitness_FragmentsActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachReceiverPostsANotificationThatOpensHome() {
        // Each check runs right after its own receiver, so the second post reusing id 1 cannot
        // hide the first result.
        assertPostsOpeningHome(new New_AlertReciever(), "Time for workout");
        assertPostsOpeningHome(new Fitness_TwoDaysAlertReciever(), "You haven't done exercise for Two days");
    }
}
