/*
 * Robolectric tests that walk through the plan screens. Each test builds an activity with a
 * "DAY_NO" extra, clicks its views, and then checks the next started intent, toasts, dialogs and
 * values in AppPreferences. The booster and completed-day counts are written either by a screen or
 * directly before a screen is built, and later screens read them back. Dialog buttons and timers
 * post work to the main looper, so the tests idle or advance that looper before asserting.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.StackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The plan screens from a plan card to the reward: dashboard, day list, player, reward.
 */
@RunWith(RobolectricTestRunner.class)
public class PlansFlowTest {

    /**
     * Builds the screen from an intent that carries dayNo as "DAY_NO" and runs setup, so its views
     * exist and its lifecycle has reached resumed. The intent is never actually started.
     */
    private static <T extends Activity> T start(Class<T> screen, int dayNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("DAY_NO", dayNo);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each started screen
     * can be checked only once. The intent is returned so callers can read its extras.
     */
    private static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Only works for views that are TextViews; any other view fails the cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void planCardStoresBoosterAndOpensDashboard() {
        // The click only records the start request. The dashboard is then built separately below,
        // and its title comes from the booster that was just stored.
        Fitness_FragmentsActivity home = Robolectric.buildActivity(Fitness_FragmentsActivity.class).setup().get();
        home.findViewById(R.id.btnM1).performClick();

        assertEquals(25, AppPreferences.getExerciseBooster(home));
        nextStarted(home, DashBoardScreen.class);
        DashBoardScreen dashboard = start(DashBoardScreen.class, 0);
        assertEquals("Medium Plan 1", text(dashboard, R.id.txt));
    }

    @Test
    public void dashboardLocksLaterDaysStartsNextDayAndResets() {
        AppPreferences.setCompletedDays(RuntimeEnvironment.getApplication(), 2);
        DashBoardScreen dashboard = start(DashBoardScreen.class, 0);
        // With two days done, day 2's label is blank while the next day, 3, still shows its
        // number.
        assertEquals("", text(dashboard, R.id.day2_TV));
        assertEquals("3", text(dashboard, R.id.day3_TV));

        // Day 4 comes after the next open day (3), so the dashboard refuses it with a toast and
        // starts nothing.
        dashboard.findViewById(R.id.btnDay4).performClick();
        assertEquals("Please Complete the Previous Days First", ShadowToast.getTextOfLatestToast());
        dashboard.findViewById(R.id.btnStart).performClick();
        // Start opens completed days + 1, which is 2 + 1 = 3.
        assertEquals(3, nextStarted(dashboard, DayExerciseDetails.class).getIntExtra("DAY_NO", 0));
        // A view tagged "0" passed to DayClicked leads to the same day as Start, day 3.
        View dayZero = new View(dashboard);
        dayZero.setTag("0");
        dashboard.DayClicked(dayZero);
        assertEquals(3, nextStarted(dashboard, DayExerciseDetails.class).getIntExtra("DAY_NO", 0));

        dashboard = start(DashBoardScreen.class, 0);
        // The reset asks for confirmation first. Its positive button posts work, so the looper
        // idles before this same dashboard is checked again: 0 days done, and day 2 shows "2"
        // again.
        dashboard.findViewById(R.id.clerdata).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AppPreferences.getCompletedDays(dashboard));
        assertEquals("2", text(dashboard, R.id.day2_TV));
        dashboard.onBackPressed();
        nextStarted(dashboard, Fitness_FragmentsActivity.class);

        // With all 30 days done, Start shows a toast ending with the "completed" text instead of
        // opening a day.
        AppPreferences.setCompletedDays(dashboard, 30);
        dashboard = start(DashBoardScreen.class, 0);
        dashboard.findViewById(R.id.btnStart).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("challenges completed. Goto next plan or reset"));
    }

    // Info also works after the activity is recreated (rotation) and the pager restores its tabs.
    @Test
    public void homeMenuAndWeightRowOpenTheirScreens() {
        // recreate() destroys and rebuilds the activity, as a rotation would, before the weight
        // row and the menu are used.
        Fitness_FragmentsActivity home = Robolectric.buildActivity(Fitness_FragmentsActivity.class).setup().recreate().get();
        home.findViewById(R.id.enterWeight).performClick();
        nextStarted(home, WGS_WeightGraphScreen.class);

        // RoboMenu holds whatever onCreateOptionsMenu inflates. Item 0 opens settings and item 1
        // shows the "Information" dialog.
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        home.onOptionsItemSelected(menu.getItem(0));
        nextStarted(home, Fitness_SettingsActivity.class);
        home.onOptionsItemSelected(menu.getItem(1));
        assertEquals("Information", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    @Test
    public void dayListRaisesTimesByBoosterAndGoOpensPlayer() {
        // The booster of 25 is stored before the day list is built, so the rows it creates already
        // show the raised values.
        AppPreferences.setExerciseBooster(RuntimeEnvironment.getApplication(), 25);
        DayExerciseDetails dayList = start(DayExerciseDetails.class, 1);
        ListView list = dayList.findViewById(R.id.exeItemsLV);

        // Passing a null convertView makes the adapter inflate a new row, so rows can be read
        // without laying out the ListView.
        View crunches = list.getAdapter().getView(0, null, list);
        View plank = list.getAdapter().getView(1, null, list);
        assertEquals("Crunches", ((TextView) crunches.findViewById(R.id.exeType)).getText().toString());
        assertEquals("12", ((TextView) crunches.findViewById(R.id.exeValue)).getText().toString());
        assertEquals("25s", ((TextView) plank.findViewById(R.id.exeValue)).getText().toString());

        dayList.findViewById(R.id.goBtn).performClick();
        assertEquals(1, nextStarted(dayList, ExerciseScreen.class).getIntExtra("DAY_NO", 0));
    }

    @Test
    public void playerRestsSkipsStepsBackAndEndsInReward() {
        start(DayExerciseDetails.class, 1);
        ExerciseScreen player = start(ExerciseScreen.class, 1);
        View done = player.findViewById(R.id.excDoneBtn);
        ViewPager pages = player.findViewById(R.id.viewPager);
        assertEquals("Crunches", player.getTitle().toString());

        done.performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.restLayout).getVisibility());
        // idleFor moves the looper's clock forward, so the countdown and speech callbacks run
        // without real waiting. One second lowers the rest counter to 14.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("14", text(player, R.id.restTimeSecTV));
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Rest Time", speech.getLastSpokenText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Next Exercise is Plank", speech.getLastSpokenText());
        assertTrue(text(player, R.id.nextExeTV).endsWith("Plank"));

        // Done during a rest skips the rest and moves the pager to the next exercise.
        done.performClick();
        assertEquals(1, pages.getCurrentItem());
        assertEquals("Plank", player.getTitle().toString());

        // Back during a rest ends it: its timers no longer swipe forward.
        done.performClick();
        player.onBackPressed();
        // Twenty seconds runs well past the rest countdown. The pager stays on page 0, where the
        // back press put it, and no dialog has been shown yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, pages.getCurrentItem());
        assertNull(ShadowDialog.getLatestDialog());
        // A back press on the first page with no rest running asks before leaving. Confirming
        // reopens the day list for the same day and finishes the player.
        player.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to leave this exercise?",
                ((TextView) quit.findViewById(android.R.id.message)).getText().toString());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, nextStarted(player, DayExerciseDetails.class).getIntExtra("DAY_NO", 0));
        assertTrue(player.isFinishing());

        player = start(ExerciseScreen.class, 1);
        done = player.findViewById(R.id.excDoneBtn);
        pages = player.findViewById(R.id.viewPager);
        // On each page before the last, one click starts a rest and the next one skips it. A final
        // click on the last page opens the reward. For n pages that is 2(n-1)+1 clicks.
        int last = pages.getAdapter().getCount() - 1;
        for (int page = 0; page < last; page++) {
            done.performClick();
            done.performClick();
        }
        done.performClick();
        assertEquals(1, nextStarted(player, FitnessRewardScreen.class).getIntExtra("DAY_NO", 0));
        assertTrue(player.isFinishing());
    }

    @Test
    public void rewardRecordsDayForCurrentPlanOnly() {
        AppPreferences.setExerciseBooster(RuntimeEnvironment.getApplication(), 18);
        // The reward stores day 3 under the current booster, 18 here, and plan 0 stays at 0.
        FitnessRewardScreen reward = start(FitnessRewardScreen.class, 3);
        assertEquals(3, AppPreferences.getCompletedDays(reward, 18));
        assertEquals(0, AppPreferences.getCompletedDays(reward, 0));
        reward.findViewById(R.id.continueBtn).performClick();
        nextStarted(reward, DashBoardScreen.class);
        // Building the reward screen that gotoCongratulation starts leaves the stored count at 3.
        StackManager.gotoCongratulation(reward);
        Robolectric.buildActivity(FitnessRewardScreen.class, nextStarted(reward, FitnessRewardScreen.class)).setup();
        assertEquals(3, AppPreferences.getCompletedDays(reward, 18));

        // The dashboard marks day 3 as done: the label is blank and the button has an image. Day 4
        // is numbered as the next day.
        DashBoardScreen dashboard = start(DashBoardScreen.class, 0);
        assertEquals("", text(dashboard, R.id.day3_TV));
        assertNotNull(((ImageButton) dashboard.findViewById(R.id.btnDay3)).getDrawable());
        assertEquals("4", text(dashboard, R.id.day4_TV));

        Fitness_FragmentsActivity home = Robolectric.buildActivity(Fitness_FragmentsActivity.class).setup().get();
        // The booster-18 plan's circle shows 3 of 30 days, which is 0.1, while circle E1 stays at
        // 0.
        assertEquals(3 / 30f, ((MagicProgressCircle) home.findViewById(R.id.magicProgressBarE2)).getPercent(), 1e-6);
        assertEquals(0f, ((MagicProgressCircle) home.findViewById(R.id.magicProgressBarE1)).getPercent(), 1e-6);
    }
}
