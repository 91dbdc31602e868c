/*
 * Robolectric tests of the weight graph screen. The answer helper enters a weight or target
 * through the screen's dialog, and the tests then check the chart entries, the "Target" limit
 * line, the no-record view and the stored weights. Invalid entries must produce a toast and store
 * nothing.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeightGraphScreenTest {

    // fab1 asks for the current weight, fab2 for the target; each dialog shows only its own field.
    private static void answer(WGS_WeightGraphScreen screen, int fab, String weight) {
        screen.findViewById(fab).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // fab1 shows the current-weight field and hides the target layout, and fab2 does the
        // opposite. The hidden layout is checked before typing.
        boolean current = fab == R.id.fab1;
        assertEquals(View.GONE, dialog.findViewById(current ? R.id.targetWeightLayout : R.id.CurrentWeightLayout).getVisibility());
        ((EditText) dialog.findViewById(current ? R.id.CurrentWeight : R.id.targetWeight)).setText(weight);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Returns the value of the left-axis limit line labelled "Target", and fails if there is none.
     */
    public static float targetLine(LineChart chart) {
        for (LimitLine line : chart.getAxisLeft().getLimitLines()) {
            if (line.getLabel().equals("Target")) {
                return line.getLimit();
            }
        }
        throw new AssertionError("no target line");
    }

    @Test
    public void weightAddsEntryTargetMovesLineAndResetShowsNoRecord() {
        WGS_WeightGraphScreen screen = Robolectric.buildActivity(WGS_WeightGraphScreen.class).setup().get();
        LineChart chart = screen.findViewById(R.id.chart1);
        // With no saved weights, the no-record view is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noRecord).getVisibility());

        // One valid weight hides the no-record view and gives the first data set one entry, 72.5.
        answer(screen, R.id.fab1, "72.5");
        assertEquals(View.GONE, screen.findViewById(R.id.noRecord).getVisibility());
        assertEquals(1, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(72.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);

        answer(screen, R.id.fab2, "65");
        assertEquals(65f, targetLine(chart), 0.001);

        // fab reveals fab3. fab3 asks for confirmation before clearing, and its positive button's
        // work runs when the looper idles.
        screen.findViewById(R.id.fab).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fab3).getVisibility());
        screen.findViewById(R.id.fab3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing leaves no saved list at all (null), not an empty one, and the no-record view
        // returns.
        assertNull(AppPreferences.getMySavedWeights(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noRecord).getVisibility());
    }

    // Rule: empty, leading ".", "0." and 500 kg or more are refused for both weight and target.
    @Test
    public void invalidWeightsAreRefused() {
        WGS_WeightGraphScreen screen = Robolectric.buildActivity(WGS_WeightGraphScreen.class).setup().get();
        for (String weight : new String[]{"", ".5", "0.5", "500"}) {
            for (int fab : new int[]{R.id.fab1, R.id.fab2}) {
                // The toast is reset before each answer, so the check sees only this answer's
                // toast.
                ShadowToast.reset();
                answer(screen, fab, weight);
                assertEquals("Enter Valid Weight", ShadowToast.getTextOfLatestToast());
            }
        }
        assertNull(AppPreferences.getMySavedWeights(screen));
        // Every refused target leaves the target at 60, the value read when no valid target has
        // been stored.
        assertEquals(60f, AppPreferences.getTargetWeight(screen), 0.001);
    }
}
