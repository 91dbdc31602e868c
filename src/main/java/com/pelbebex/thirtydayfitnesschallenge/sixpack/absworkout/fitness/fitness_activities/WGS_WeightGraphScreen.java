/*
 * Shows the saved body weights as a line chart with a target line and two danger lines, and offers
 * a floating-action menu to add a weight, set a target or wipe the history. onCreate finds the
 * views and wires the four buttons; setupChart then configures axes and limit lines and calls
 * generateDefaultData, which loads the points through setData. The animate flag is shared state
 * that is true while the menu is closed; the main button, back navigation and each menu action
 * flip it and run the forward or reverse animation. Dialog callbacks check the shared
 * editText_wight, save to AppPreferences and redraw: a new weight only reloads the data, while a
 * new target rebuilds the chart so its line moves.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.text_toast.Vrutti_ShowToast;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.Constants;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WGS_WeightGraphScreen extends AppCompatActivity implements View.OnClickListener {
    private SeekBar mSeekBarX, mSeekBarY;
    private TextView tvX, tvY;
    private LineChart mChart;
    private FloatingActionButton fab, fab1, fab2,fab3;
    private LinearLayout fab1_layout, fab2_layout,fab3_layout,graphLay,noRecord;
    private TextView fab1_tv, fab2_tv,fab3_tv;

    /**
     * True while the action menu is closed, so the next tap on the main button opens it. Also read
     * by the delayed hide in setVisibilityGone, so it must be updated before setReverseAnimation
     * runs.
     */
    private boolean animate = true;
    EditText editText_wight;
    /**
     * Holds the weights in chart order after setData reverses them; index i becomes x = i.
     */
    ArrayList<String> weightDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wgsf_activity_weight_graph_screen);
        // noRecord and graphLay are looked up before initData because setData switches between
        // them on its first run.
        noRecord = findViewById(R.id.noRecord);
        graphLay = findViewById(R.id.graphLay);
        initViews();
        initData();
    }

    private void initViews() {

        fab = findViewById(R.id.fab);
        fab1 = findViewById(R.id.fab1);
        fab2 = findViewById(R.id.fab2);
        fab3 = findViewById(R.id.fab3);
        fab1_layout = findViewById(R.id.fab1_layout);
        fab2_layout = findViewById(R.id.fab2_layout);
        fab3_layout = findViewById(R.id.fab3_layout);
        fab1_tv = findViewById(R.id.fab1_tv);
        fab2_tv = findViewById(R.id.fab2_tv);
        fab3_tv = findViewById(R.id.fab3_tv);

        fab.setOnClickListener(this);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        fab3.setOnClickListener(this);
    }

    private void initData() {
        setupChart();
    }

    private void setupChart() {
        mChart = findViewById(R.id.chart1);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable scaling and dragging
        mChart.getXAxis().setEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);

        // The target line is read from preferences on every call, so calling setupChart again
        // after a new target is saved moves the line.
        LimitLine upper_limit = new LimitLine(AppPreferences.getTargetWeight(this), "Target");
        upper_limit.setLineWidth(2f);
        upper_limit.setLineColor(Color.GREEN);
        upper_limit.setTextColor(Color.BLACK);
        upper_limit.enableDashedLine(10f, 10f, 0f);
        upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upper_limit.setTextSize(7f);

        // The danger lines sit at fixed heights of 150 and 20, inside the 20–200 axis range set
        // below. The lower line therefore lies on the axis floor.
        LimitLine upper_limit_danger = new LimitLine(150f, "Danger");
        upper_limit_danger.setLineWidth(2f);
        upper_limit_danger.setLineColor(Color.RED);
        upper_limit_danger.setTextColor(Color.RED);
        upper_limit_danger.enableDashedLine(10f, 10f, 0f);
        upper_limit_danger.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upper_limit_danger.setTextSize(7f);

        LimitLine lower_limit_danger = new LimitLine(20f, "Danger");
        lower_limit_danger.setLineWidth(2f);
        lower_limit_danger.setLineColor(Color.RED);
        lower_limit_danger.setTextColor(Color.RED);
        lower_limit_danger.enableDashedLine(10f, 10f, 0f);
        lower_limit_danger.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        lower_limit_danger.setTextSize(7f);


        YAxis leftAxis = mChart.getAxisLeft();
        // setupChart runs again after a target change or a reset, so clearing first keeps the old
        // target line from being drawn next to the new one.
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.addLimitLine(upper_limit);
        leftAxis.addLimitLine(lower_limit_danger);
        leftAxis.addLimitLine(upper_limit_danger);
        // A fixed range keeps the scale steady as points are added, and the three limit lines stay
        // in view even with no data.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(20f);
        leftAxis.setDrawZeroLine(false);
        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        mChart.getAxisRight().setEnabled(false);

        generateDefaultData();
    }

    /**
     * Reloads the points and replays a 1.5-second left-to-right animation. It is called both on
     * first setup and after each new weight.
     */
    private void generateDefaultData(){
        setData();

        mChart.animateX(1500);

        // get the legend
        Legend l = mChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
    }

    public void addCurrentWeightDialog(){
        MaterialDialog md = new MaterialDialog.Builder(WGS_WeightGraphScreen.this)
                .title("Enter Your Current Weight in Kg")
                .customView(R.layout.cdw_custom_dialog_weight, false)
                .positiveText("OK")
                .negativeText("Cancel")
                .onPositive(new SetCurrentWeightCallback())
                .build();
        // editText_wight is shared by both dialogs. Each dialog must assign it before show() so
        // its callback reads the field of the dialog opened last; the other field is hidden.
        editText_wight = (EditText) md.findViewById(R.id.CurrentWeight);
        md.findViewById(R.id.targetWeightLayout).setVisibility(View.GONE);
        md.show();
    }
    /**
     * Same layout as the current-weight dialog, but the target field is bound and the
     * current-weight field hidden, so SetTargetWeightCallback reads the target input.
     */
    public void setTargetWeightDialog(){
        MaterialDialog md = new MaterialDialog.Builder(WGS_WeightGraphScreen.this)
                .title("Set Your Target Weight in Kg")
                .customView(R.layout.cdw_custom_dialog_weight, false)
                .positiveText("OK")
                .negativeText("Cancel")
                .onPositive(new SetTargetWeightCallback())
                .build();
        editText_wight = (EditText) md.findViewById(R.id.targetWeight);
        md.findViewById(R.id.CurrentWeightLayout).setVisibility(View.GONE);
        md.show();
    }
    /**
     * Rebuilds the chart entries from the stored weight list. A null list shows the no-record
     * view, while a non-null list, even an empty one, shows the graph.
     */
    private void setData() {

        int count = 0;
        if (AppPreferences.getMySavedWeights(this)!=null){
            noRecord.setVisibility(View.GONE);
            graphLay.setVisibility(View.VISIBLE);

            count = AppPreferences.getMySavedWeights(this).size();
        }else {
            noRecord.setVisibility(View.VISIBLE);
            graphLay.setVisibility(View.GONE);
        }

        ArrayList<Entry> values = new ArrayList<>();
        // Entries are built only for a non-empty list; otherwise values stays empty and the chart
        // is cleared through the update branch below.
        if(AppPreferences.getMySavedWeights(this)!=null && AppPreferences.getMySavedWeights(this).size()!=0 ){
            weightDataList.clear();
            weightDataList = AppPreferences.getMySavedWeights(this);
            // Reverses the list returned by preferences in place. For a stored list of ["70",
            // "72", "71"] the entries become (0, 71), (1, 72), (2, 70).
            Collections.reverse(weightDataList);
            for (int i = 0; i < count; i++) {
                float val = Float.parseFloat(weightDataList.get(i));
                values.add(new Entry(i, val));
            }
        }


        LineDataSet set1;

        // After the first load, the existing dataset is reused and only its values are swapped, so
        // the styling is set once. Both notify calls are needed for the chart to recompute its
        // bounds from the new values.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(Color.WHITE);
            set1.setCircleColor(Color.DKGRAY);
            set1.setLineWidth(3f);
            set1.setCircleRadius(7f);
            set1.setDrawCircleHole(false);

            set1.setValueTextSize(13f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }
    }

    @Override
    public void onClick(View view) {

        // Each menu action closes the menu before opening its dialog, so the overlay and the
        // raised buttons are gone when the dialog appears.
        switch (view.getId()) {

            case R.id.fab:
                // The main button toggles the menu. When animate is true the menu opens and the
                // flag goes false; when it is false the menu closes.
                if (animate) {
                    animate = false;
                    setForwardAnimation();
                } else {
                    animate = true;
                    setReverseAnimation();
                }
                break;

            case R.id.fab1:
                animate = true;
                setReverseAnimation();
                addCurrentWeightDialog();
                break;
            case R.id.fab2:
                animate = true;
                setReverseAnimation();
                setTargetWeightDialog();
                break;
            case R.id.fab3:
                animate = true;
                setReverseAnimation();
                confirmResetWeights();
                break;

        }
    }
    /**
     * The "no" button has no listener and only dismisses. Only "yes" reaches deleteData.
     */
    private void confirmResetWeights(){
        new AlertDialog.Builder(this)
                .setTitle("are you sure?")
                .setMessage("Weight History will be Lost?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        deleteData();
                    }
                }).create().show();
    }
    /**
     * Calls setupChart rather than just setData, so limit lines, data and the no-record view are
     * rebuilt from whatever preferences hold after clearing.
     */
    private void deleteData(){
        AppPreferences.ClearMySavedWeights(this);
        setupChart();
    }
    private void setForwardAnimation() {

        fab1_tv.setVisibility(View.VISIBLE);
        fab2_tv.setVisibility(View.VISIBLE);
        fab3_tv.setVisibility(View.VISIBLE);

        fab1_layout.setVisibility(View.VISIBLE);
        fab2_layout.setVisibility(View.VISIBLE);
        fab3_layout.setVisibility(View.VISIBLE);
        // The reset button is offered only when a weight list exists, matching the null check
        // setData uses for the no-record view.
        if (AppPreferences.getMySavedWeights(this)==null){
            fab3_layout.setVisibility(View.GONE);
            fab3.setVisibility(View.GONE);
            fab3_tv.setVisibility(View.GONE);
        }else{
            fab3_layout.setVisibility(View.VISIBLE);
            fab3.setVisibility(View.VISIBLE);
            fab3_tv.setVisibility(View.VISIBLE);
        }

        //Animation
        fab1_layout.animate().withLayer().translationY(Constants.dpToPx(this, -140)).withLayer().setDuration(200);
        fab2_layout.animate().withLayer().translationY(Constants.dpToPx(this, -80)).withLayer().setDuration(200);
        fab3_layout.animate().withLayer().translationY(Constants.dpToPx(this, -200)).withLayer().setDuration(200);
        fab.animate().withLayer().rotation(45.0F);

        fab1.animate().withLayer().setDuration(220).rotation(360f);
        fab2.animate().withLayer().setDuration(250).rotation(360f);
        fab3.animate().withLayer().setDuration(250).rotation(360f);
        //Animation

        findViewById(R.id.overlay).setVisibility(View.VISIBLE);
    }

    private void setReverseAnimation() {
        // Labels hide at once, but the rows are hidden only after the 200ms slide back completes;
        // see setVisibilityGone.
        fab1_tv.setVisibility(View.GONE);
        fab2_tv.setVisibility(View.GONE);
        fab3_tv.setVisibility(View.GONE);

        setVisibilityGone();

        //Animation
        fab3_layout.animate().translationY(0).withLayer().setDuration(200);
        fab2_layout.animate().translationY(0).withLayer().setDuration(200);
        fab1_layout.animate().translationY(0).withLayer().setDuration(200);
        fab.animate().withLayer().rotation(0.0F);

        fab1.animate().setDuration(220).rotation(-360f);
        fab2.animate().setDuration(250).rotation(-360f);
        fab3.animate().setDuration(250).rotation(-360f);
        //Animation
        findViewById(R.id.overlay).setVisibility(View.GONE);
    }

    /**
     * Waits 220ms, just longer than the 200ms slide-back, before hiding the rows. The animate
     * check at run time skips the hide if the menu was reopened in between, so reopened rows are
     * not hidden.
     */
    private void setVisibilityGone() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when the menu was opened again within the delay.
                if (animate) {
                    fab1_layout.setVisibility(View.GONE);
                    fab2_layout.setVisibility(View.GONE);
                    fab3_layout.setVisibility(View.GONE);
                }
            }
        }, 220);
    }

    @Override
    public void onBackPressed() {
        // When the menu is closed, back leaves the screen as usual. When it is open, back only
        // closes the menu.
        if (animate) {
            animate = false;
            super.onBackPressed();
        } else {
            animate = true;
            setReverseAnimation();
        }
    }

    /**
     * Same open-menu check as onBackPressed, so this navigation path also closes the menu first
     * instead of leaving.
     */
    public void backToParent(View view) {
        if (animate) {
            animate = false;
            super.onBackPressed();
        } else {
            animate = true;
            setReverseAnimation();
        }
    }

    /**
     * Reads editText_wight, which addCurrentWeightDialog bound to the current-weight field before
     * showing.
     */
    class SetCurrentWeightCallback implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // Rejects empty input, a leading ".", a leading "0." and values of 500 or more. For
            // example, "0.8" and "620" are refused with a toast and nothing is saved, while "72.5"
            // passes.
            if (editText_wight.getText().length() == 0 || editText_wight.getText().toString().startsWith(".")
                    || editText_wight.getText().toString().startsWith(".0")
                    || editText_wight.getText().toString().startsWith("0.")
                    || Float.parseFloat(editText_wight.getText().toString())>=500f) {
                Vrutti_ShowToast.showText(WGS_WeightGraphScreen.this, "Enter Valid Weight");
                return;
            }
            // Stored as the raw text, which setData later parses with Float.parseFloat.
            // generateDefaultData then reloads the points without touching the limit lines.
            AppPreferences.setMySavedWeights(getApplicationContext(), editText_wight.getText().toString());
            generateDefaultData();
        }
    }

    /**
     * Uses the same checks as SetCurrentWeightCallback on the target field bound by
     * setTargetWeightDialog.
     */
    class SetTargetWeightCallback implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            if (editText_wight.getText().length() == 0 || editText_wight.getText().toString().startsWith(".")
                    || editText_wight.getText().toString().startsWith(".0")
                    || editText_wight.getText().toString().startsWith("0.")
                    || Float.parseFloat(editText_wight.getText().toString())>=500f) {
                Vrutti_ShowToast.showText(WGS_WeightGraphScreen.this, "Enter Valid Weight");
                return;
            }
            // Saved as a float. setupChart then recreates all limit lines so the target line moves
            // to the new value, and it also reloads the data.
            AppPreferences.setTargetWeight(getApplicationContext(), Float.parseFloat(editText_wight.getText().toString()));
            setupChart();
        }
    }

}
