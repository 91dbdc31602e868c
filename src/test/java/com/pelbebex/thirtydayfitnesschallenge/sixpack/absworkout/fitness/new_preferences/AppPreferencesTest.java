/*
 * Robolectric tests of AppPreferences. Completed days are kept per booster value, a lower nonzero
 * count never replaces a higher one, and 0 resets the count. Saved weights are listed newest
 * first, capped at 101 entries, and clearing them leaves null.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void completedDaysAreKeptPerPlanAndOnlyGoBackToZero() {
        AppPreferences.setExerciseBooster(context, 44);
        AppPreferences.setCompletedDays(context, 5);
        // 3 is lower than the stored 5, so 5 is kept.
        AppPreferences.setCompletedDays(context, 3);
        assertEquals(5, AppPreferences.getCompletedDays(context));

        AppPreferences.setExerciseBooster(context, 68);
        // Switching the booster to 68 selects another plan, which starts at 0.
        assertEquals(0, AppPreferences.getCompletedDays(context));
        AppPreferences.setCompletedDays(context, 2);
        assertEquals(5, AppPreferences.getCompletedDays(context, 44));
        assertEquals(2, AppPreferences.getCompletedDays(context, 68));

        AppPreferences.setExerciseBooster(context, 44);
        // 0 is accepted even though it is lower than 5, and it resets only plan 44.
        AppPreferences.setCompletedDays(context, 0);
        assertEquals(0, AppPreferences.getCompletedDays(context));
        assertEquals(2, AppPreferences.getCompletedDays(context, 68));
    }

    @Test
    public void savedWeightsRunNewestFirstCappedAt101AndClearToNone() {
        // After 103 saves the two oldest ("1" and "2") are gone. Index 0 holds "103" and index 100
        // holds 103 - 100 = "3".
        for (int kg = 1; kg <= 103; kg++) {
            AppPreferences.setMySavedWeights(context, String.valueOf(kg));
        }
        ArrayList<String> weights = AppPreferences.getMySavedWeights(context);
        assertEquals(101, weights.size());
        assertEquals("103", weights.get(0));
        assertEquals("3", weights.get(100));

        AppPreferences.ClearMySavedWeights(context);
        assertNull(AppPreferences.getMySavedWeights(context));
    }
}
