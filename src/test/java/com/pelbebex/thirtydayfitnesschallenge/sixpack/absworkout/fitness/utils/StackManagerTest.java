/*
 * Checks that StackManager's video helper and SMF_SocialManager.rateUs each start an ACTION_VIEW
 * intent with the expected page address, read from the activity's shadow.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StackManagerTest {

    @Test
    public void videoAndRateUsOpenTheirPages() {
        // A plain Activity is enough, because both helpers only start view intents from it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The search address passes through unchanged as the intent's data.
        StackManager.gotoVideoView(activity, "https://www.youtube.com/results?search_query=plank");
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/results?search_query=plank", video.getDataString());

        // The store address is the Play Store details page for this activity's package name.
        SMF_SocialManager.rateUs(activity);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
    }
}
