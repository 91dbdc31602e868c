/*
 * Tests the records features on two screens: the Records tab of Fitness_FragmentsActivity and
 * FitnessRecordScreen. The helpers build the home activity, switch the pager to page 1 and drain
 * the main looper so the fragment's view exists. They then fill MaterialDialog forms by typing
 * into EditTexts and pressing the positive button. Assertions check both the shown texts and what
 * AppPreferences stored. One test seeds step and calorie data through the Fit History API and a
 * saved step history. Stored values carry over between steps in a test, so the order of steps
 * matters.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.activities_fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.FitnessRecordScreen;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.Fitness_FragmentsActivity;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.WeightGraphScreenTest;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models.Fitness_StepProgressArrayListModel;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models.SPM_StepProgressModel;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.PreferencesKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Activities built later use the same application, so preferences written through ctx are the
     * ones they read.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs every task already queued on the main looper, so fragment transactions, dialog
        // shows and posted work finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View recordsTab() {
        Fitness_FragmentsActivity home = Robolectric.buildActivity(Fitness_FragmentsActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The fragment is found by type; requireView throws if its view was never created.
            if (f instanceof Fitness_Challanges_RecordFragment) return f.requireView();
        }
        throw new AssertionError("records fragment not found");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void fillDialog(View root, int button, int id1, String v1, int id2, String v2) {
        root.findViewById(button).performClick();
        idle();
        // The latest dialog is the one the click opened, and the assertion fails if the click
        // showed nothing.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(id1)).setText(v1);
        ((EditText) dialog.findViewById(id2)).setText(v2);
        // The positive button runs the screen's own validation and saving.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    // Records tab: weight/height dialogs fill chart, texts, BMI card; calendar arrows change the month.
    @Test
    public void recordsTabWeightHeightBmiAndCalendar() {
        View root = recordsTab();
        // Target 65 kg and current 70 kg.
        fillDialog(root, R.id.addCurrentWeight, R.id.targetWeight, "65", R.id.CurrentWeight, "70");
        LineChart chart = root.findViewById(R.id.chart1);
        // One saved weight gives one chart entry, with y equal to 70.
        assertEquals(1, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(70f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals("70.0 kg", text(root, R.id.CurrentWeight));
        assertEquals("65.0 kg", text(root, R.id.targetWeight));
        assertEquals(65f, WeightGraphScreenTest.targetLine(chart), 0.001f);
        // The dialog object is still reachable after submit, so its hint texts can be read here.
        MaterialDialog weightDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Target weight (kg)", ((TextInputLayout) weightDialog.findViewById(R.id.targetWeightLayout)).getHint().toString());
        assertEquals("Current weight (kg)", ((TextInputLayout) weightDialog.findViewById(R.id.CurrentWeightLayout)).getHint().toString());

        fillDialog(root, R.id.addHeight, R.id.heightET, "5", R.id.heightET2, "10");
        assertEquals("5 FT  10.0 IN", text(root, R.id.currentHeightTv));
        // 70 in is 1.778 m, and 1.778² is 3.1613, so 70 / 3.1613 = 22.14.
        assertEquals("22.14", text(root, R.id.BMIValue));
        assertEquals("You are Healthy", text(root, R.id.BMIcomment));

        // The calendar's first child is its header, with children in the order left button, title,
        // right button.
        ViewGroup header = (ViewGroup) ((ViewGroup) root.findViewById(R.id.robotoCalendarPicker)).getChildAt(0);
        SimpleDateFormat fmt = new SimpleDateFormat("MMMM yyyy");
        Calendar month = Calendar.getInstance();
        // Day 1 matches the view's own month arithmetic, so adding months never clamps the day.
        month.set(Calendar.DAY_OF_MONTH, 1);
        TextView title = (TextView) header.getChildAt(1);
        assertEquals(fmt.format(month.getTime()), title.getText().toString());
        header.getChildAt(2).performClick();
        month.add(Calendar.MONTH, 1);
        assertEquals(fmt.format(month.getTime()), title.getText().toString());
        // One step forward and then two back leaves the calendar one month before today's.
        header.getChildAt(0).performClick();
        header.getChildAt(0).performClick();
        month.add(Calendar.MONTH, -2);
        assertEquals(fmt.format(month.getTime()), title.getText().toString());
    }

    // Google Fit card hidden without the Fit app; on both records screens it shows today's
    // steps and calories and appends today to a history whose last entry is a week old.
    @Test
    public void googleFitCardShowsTodaysSteps() {
        // AsyncTask background work then runs immediately on the calling thread, so the Fit reads
        // finish within the looper idling below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Checked before the Fit package is registered further down.
        assertEquals(View.GONE, recordsTab().findViewById(R.id.googleFitCardView).getVisibility());

        ComponentName fit = new ComponentName("com.google.android.apps.fitness", "com.google.android.apps.fitness.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launchable activity for the Fit package so package-manager lookups find it.
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(fit);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(fit, launcher);

        long now = System.currentTimeMillis();
        DataSource source = new DataSource.Builder().setAppPackageName(ctx)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA).setStreamName("GoogleFit - step count")
                .setType(DataSource.TYPE_RAW).build();
        DataSet steps = DataSet.create(source);
        // A one-minute interval ending now falls inside today's range.
        DataPoint point = steps.createDataPoint().setTimeInterval(now - 60_000, now, TimeUnit.MILLISECONDS);
        point.getValue(Field.FIELD_STEPS).setInt(4350);
        steps.add(point);
        // await blocks for up to a minute, so the steps exist before any screen reads them.
        Fitness.HistoryApi.insertData(null, steps).await(1, TimeUnit.MINUTES);
        DataSet calories = DataSet.create(new DataSource.Builder().setAppPackageName(ctx)
                .setDataType(DataType.TYPE_CALORIES_EXPENDED).setType(DataSource.TYPE_RAW).build());
        // 250.7 is expected to show as "250 cal", so the value is cut rather than rounded.
        calories.add(calories.createDataPoint().setTimeInterval(now - 60_000, now, TimeUnit.MILLISECONDS).setFloatValues(250.7f));
        Fitness.HistoryApi.insertData(null, calories).await(1, TimeUnit.MINUTES);

        // Only the date is set, so progress stays 0.
        SPM_StepProgressModel weekAgo = new SPM_StepProgressModel();
        weekAgo.setDate(new Date(now - TimeUnit.DAYS.toMillis(7)));
        // Pass 0 uses the records tab and pass 1 uses FitnessRecordScreen. The history is reset to
        // the single week-old entry before each pass so both start the same.
        for (int i = 0; i < 2; i++) {
            Fitness_StepProgressArrayListModel history = new Fitness_StepProgressArrayListModel();
            history.getStepProgressModels().add(weekAgo);
            AppPreferences.saveStepProgressArrayListModel(ctx, history);
            View root = i == 0 ? recordsTab()
                    : Robolectric.buildActivity(FitnessRecordScreen.class).setup().get().getWindow().getDecorView();
            // idleFor also runs tasks delayed by up to two seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.VISIBLE, root.findViewById(R.id.googleFitCardView).getVisibility());
            assertEquals("4,350", text(root, R.id.todaySteps));
            // 10,000 - 4,350 = 5,650, which implies a daily goal of 10,000 steps.
            assertEquals("5,650", text(root, R.id.todayStepsRemaining));
            assertEquals("250 cal", text(root, R.id.caloriesBurned));

            List<SPM_StepProgressModel> saved = AppPreferences.getStepProgressArrayListModel(ctx).getStepProgressModels();
            // Today is appended after the week-old entry rather than replacing it, which gives two
            // entries.
            assertEquals(2, saved.size());
            Calendar day = Calendar.getInstance();
            day.setTime(saved.get(1).getDate());
            assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR));
            // 4,350 / 10,000 is 43.5 percent, stored as 43.
            assertEquals(43, new Gson().toJsonTree(saved.get(1)).getAsJsonObject().get("progress").getAsInt());
        }

        // The records view built again in the same activity builds its Fit client again.
        Fragment records = FragmentManager.findFragment(recordsTab());
        // Detach and attach destroy and rebuild the fragment's view in the same instance;
        // commitNow applies each step synchronously.
        records.getParentFragmentManager().beginTransaction().detach(records).commitNow();
        records.getParentFragmentManager().beginTransaction().attach(records).commitNow();
        assertEquals(View.VISIBLE, records.requireView().findViewById(R.id.googleFitCardView).getVisibility());
    }

    // FitnessRecordScreen's weight dialog moves the target line; addHeight (layout onClick)
    // saves 5 ft 10 in as 70 inches.
    @Test
    public void recordScreenTargetLineAndHeightInInches() {
        Activity screen = Robolectric.buildActivity(FitnessRecordScreen.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Target 78 kg and current 80 kg.
        fillDialog(root, R.id.addCurrentWeight, R.id.targetWeight, "78", R.id.CurrentWeight, "80");
        assertEquals(78f, WeightGraphScreenTest.targetLine((LineChart) root.findViewById(R.id.chart1)), 0.001f);
        fillDialog(root, R.id.addHeight, R.id.heightET, "5", R.id.heightET2, "10");
        // 5 ft 10 in is stored as 5 × 12 + 10 = 70 inches.
        assertEquals(70f, AppPreferences.getHeight(ctx), 0.001f);
        assertEquals("5 FT  10.0 IN", text(root, R.id.currentHeightTv));
    }

    // Rule: BMI categories at their boundaries and the no-record cases, on both records screens.
    @Test
    public void bmiCategoriesAtBoundaries() {
        // Each case is height in inches, weight in kg, and the expected comment, or null for a
        // hidden card. At 70 in (3.1613 m²) the weight pairs straddle BMI 16 (15.82/16.01), 18.5
        // (18.47/18.66), 25 (24.99/25.02), 30 (29.99/30.05) and 35 (34.99/35.11).
        String[][] cases = {
                {"70", "50", "Severely Underweight"}, {"70", "50.6", "Underweight"},
                {"70", "58.4", "Underweight"}, {"70", "59", "You are Healthy"},
                {"70", "79", "You are Healthy"}, {"70", "79.1", "Overweight"},
                {"70", "94.8", "Overweight"}, {"70", "95", "Moderately obese"},
                {"70", "110.6", "Moderately obese"}, {"70", "111", "Severely obese"},
                {"15", "70", null}, {"70", "20", null}};
        for (String[] c : cases) {
            // Both preference files are wiped so no value from an earlier case reaches the next
            // one.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().clear().commit();
            ctx.getSharedPreferences(PreferencesKey.COMPLETED_DAYS, Context.MODE_PRIVATE).edit().clear().commit();
            AppPreferences.setHeight(ctx, Float.parseFloat(c[0]));
            AppPreferences.setMySavedWeights(ctx, c[1]);
            // Both screens are built after the values are stored, so each reads this case's values
            // at creation.
            View[] roots = {recordsTab(),
                    Robolectric.buildActivity(FitnessRecordScreen.class).setup().get().getWindow().getDecorView()};
            for (int i = 0; i < 2; i++) {
                View root = roots[i];
                // The message names the case and the screen when an assertion fails.
                String where = c[0] + " in, " + c[1] + " kg on " + (i == 0 ? "records tab" : "FitnessRecordScreen");
                if (c[2] == null) {
                    assertEquals(where, View.GONE, root.findViewById(R.id.BMIlayout).getVisibility());
                } else {
                    assertEquals(where, View.VISIBLE, root.findViewById(R.id.BMIlayout).getVisibility());
                    assertEquals(where, c[2], text(root, R.id.BMIcomment));
                }
            }
        }
    }

    // Rule: invalid weights and heights in the records dialogs are refused and nothing is stored.
    @Test
    public void invalidWeightAndHeightRefused() {
        View root = recordsTab();
        // An empty entry, a leading dot, 0.5 and 500 are each expected to be refused.
        for (String w : new String[]{"", ".5", "0.5", "500"}) {
            fillDialog(root, R.id.addCurrentWeight, R.id.targetWeight, w, R.id.CurrentWeight, w);
            assertNull(w, AppPreferences.getMySavedWeights(ctx));
            // 60 is the value the test expects getTargetWeight to return when nothing was saved.
            assertEquals(w, 60f, AppPreferences.getTargetWeight(ctx), 0f);
        }
        // Each pair is feet and inches.
        String[][] heights = {{"", ""}, {".5", ""}, {"13", ""}, {"5", "12"}, {"5", "."}};
        View screen = Robolectric.buildActivity(FitnessRecordScreen.class).setup().get().getWindow().getDecorView();
        for (View heightRoot : new View[]{root, screen}) {
            for (String[] h : heights) {
                // Each refused entry must add exactly one toast.
                int toasts = ShadowToast.shownToastCount();
                fillDialog(heightRoot, R.id.addHeight, R.id.heightET, h[0], R.id.heightET2, h[1]);
                assertEquals(h[0] + "/" + h[1], 0f, AppPreferences.getHeight(ctx), 0f);
                assertEquals(toasts + 1, ShadowToast.shownToastCount());
                assertEquals("Enter valid Height in CM", ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
