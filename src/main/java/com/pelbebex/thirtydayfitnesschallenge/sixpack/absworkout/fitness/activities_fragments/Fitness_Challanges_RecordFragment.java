/*
 * Shows a personal fitness record screen: a line chart of saved weights with target and danger
 * limit lines, height and BMI cards, a calendar, and an animated ring for today's step count.
 * Weight, target weight, height and daily step progress are read from and written to
 * AppPreferences. The edit dialogs save there and then re-run setupChart or setUpHeightData, which
 * rebuild every dependent view, BMI included. When the Google Fit app is installed, a
 * GoogleApiClient tied to the host activity is built. Once it connects, a background task reads
 * today's step and calorie totals and passes them to UI-thread updaters. The step animation then
 * writes today's progress into the saved step history and marks the calendar.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.activities_fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models.Fitness_StepProgressArrayListModel;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models.SPM_StepProgressModel;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.CVF_CalendarView;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.utils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Fitness_Challanges_RecordFragment extends Fragment implements CVF_CalendarView.RobotoCalendarListener, View.OnClickListener {

    /**
     * Root view inflated in onCreateView. Every findViewById call in this fragment goes through
     * it, so no other method can work before onCreateView has set it.
     */
    private View fragmentView;
    private CVF_CalendarView calenderView;
    private LineChart mChart;
    private EditText heightET, heightET2;

    private EditText targetWeight;
    private TextView caloriesBurned;

    private ImageView addHeight;

    TextView currentWeight;
    TextView currentHeightTv;
    TextView heaviestWeight;
    TextView targetWeightTv;
    TextView todaySteps;
    TextView todayStepsRemaining;
    TextView todayStepsSmall;
    CardView BMIlayout;
    LinearLayout weightInfoLay;
    EditText CurrentWeight;
    MagicProgressCircle points_progress_bar;

    private LinearLayout graphLay;
    private NativeExpressAdView mAdView;
    private VideoController mVideoController;

    Fitness_StepProgressArrayListModel stepProgressArrayListModel;

    /**
     * Created on the thread that constructs the fragment, the main thread, so the runnables that
     * setPointsProgress posts here touch views on the UI thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Number of animation ticks done so far; each tick stands for 100 steps and one percent of the
     * ring. It is a field and setPointsProgress never resets it, so a later call resumes counting
     * from where the previous run stopped.
     */
    private int progressvalue = 0;
    ImageView successImg;
    ArrayList<SPM_StepProgressModel> stepProgressModels = new ArrayList<>();
    /**
     * Daily step goal. The ring's percent is progressvalue * 0.01, which reaches 1.0 at 100 ticks,
     * that is at exactly 100 * 100 = 10000 steps.
     */
    int targetSteps = 10000;
    /**
     * setData replaces this with the list from AppPreferences and reverses it before plotting.
     */
    ArrayList<String> weightDataList = new ArrayList<>();
    private TextView BMIValue;
    private TextView BMIcomment;
    private ImageView addCurrentWeight;
    private LinearLayout noRecord;
    RelativeLayout currentheightLayout;
    private LinearLayout noRecordHeight;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.afrs_fitness_record_screen, container, false);
        // initUI must run first, because the calendar, chart, height and BMI setups below all
        // write into the views it looks up.
        initUI();
        initializeCalender();
        setupChart();
        setUpHeightData();
        // setUpBMI also runs inside setUpHeightData and setupChart. Repeating it is harmless,
        // since it only re-reads preferences and sets view text and visibility.
        setUpBMI();
        // If GoogleFit is installed, set it up
        if (utils.isappInstalled(getActivity(), "com.google.android.apps.fitness"))
            buildFitnessClient();
        else
            fragmentView.findViewById(R.id.googleFitCardView).setVisibility(View.GONE);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // Frees auto-manage id 0, so a new view of this fragment can build its client again.
        if (mClient != null)
            mClient.stopAutoManage(getActivity());
        super.onDestroyView();
    }



    /**
     * Computes BMI from the first saved weight and the stored height, which the code treats as
     * total inches. For example, height 70 gives 70 * 2.54 / 100 = 1.778 m, and weight 70 gives 70
     * / (1.778 * 1.778) ≈ 22.14, shown as "22.14" with "You are Healthy". With no saved weights
     * the card is hidden.
     */
    private void setUpBMI() {

        if (AppPreferences.getMySavedWeights(getActivity())!=null){

            Float weight = Float.valueOf(AppPreferences.getMySavedWeights(getActivity()).get(0));
            // A height of 15 or less, or a weight of 20 or less, hides the card. This way a reset
            // height, which is stored as 0, never reaches the division below.
            if (AppPreferences.getHeight(getActivity())<=15||weight<=20){
                BMIlayout.setVisibility(View.GONE);
                return;
            }
            float heightValue = AppPreferences.getHeight(getActivity()) * 2.54f / 100f;
            float bmi = weight / (heightValue * heightValue);
            BMIValue.setText(String.valueOf(String.format("%.02f", bmi)));
            if (bmi< 16) { BMIcomment.setText("Severely Underweight");BMIcomment.setTextColor(getResources().getColor(R.color.verydarkBlue)); }


            // The below-16 check stands apart from this chain, and values under 16 match no branch
            // here. Boundary values take the first branch that matches: exactly 18.5 is
            // "Underweight", exactly 25.0 is "You are Healthy", and exactly 30.0 is "Overweight".
            if(bmi >= 16.0 && bmi <= 18.5) { BMIcomment.setText("Underweight");BMIcomment.setTextColor(getResources().getColor(R.color.darkBlue)); }
            else if(bmi >= 18.5 && bmi <= 25.0) { BMIcomment.setText("You are Healthy");BMIcomment.setTextColor(getResources().getColor(R.color.greenhd)); }
            else if (bmi >= 25.0 && bmi <= 30.0) { BMIcomment.setText("Overweight");BMIcomment.setTextColor(getResources().getColor(R.color.yellow)); }
            else if (bmi >= 30.0 && bmi <= 35.0) { BMIcomment.setText("Moderately obese");BMIcomment.setTextColor(getResources().getColor(R.color.yellowreddish)); }
            else if (bmi > 35.0 ) { BMIcomment.setText("Severely obese");BMIcomment.setTextColor(getResources().getColor(R.color.red)); }

            BMIlayout.setVisibility(View.VISIBLE);

        }else {
            BMIlayout.setVisibility(View.GONE);

        }

    }


    /**
     * Refreshes BMI, then shows the height card or the no-record view. Heights of 15 or less count
     * as no height recorded.
     */
    private void setUpHeightData() {

        setUpBMI();
        float height = AppPreferences.getHeight(getActivity());

        if (height>15){

            // Splits total inches into feet and inches. For example, 70 gives 70 / 12 = 5 whole
            // feet and (5.8333 - 5) * 12 = 10.0, so the card shows "5 FT  10.0 IN".
            currentHeightTv.setText(String.valueOf((int) (height / 12)) + " FT  " + String.format("%.1f",((height/12 )- ((int) (height / 12)))*12) + " IN");
            currentheightLayout.setVisibility(View.VISIBLE);
            noRecordHeight.setVisibility(View.GONE);

        }else{
            currentheightLayout.setVisibility(View.GONE);
            noRecordHeight.setVisibility(View.VISIBLE);
        }

    }

    private void initUI() {

        // Loads the saved step history. setPointsProgress later appends to stepProgressModels and
        // saves stepProgressArrayListModel, so both are taken from this one model.
        stepProgressArrayListModel = AppPreferences.getStepProgressArrayListModel(getActivity());
        stepProgressModels = stepProgressArrayListModel.getStepProgressModels();

        noRecord = fragmentView.findViewById(R.id.noRecord);
        currentheightLayout = fragmentView.findViewById(R.id.currentheightLayout);
        BMIlayout = fragmentView.findViewById(R.id.BMIlayout);
        noRecordHeight = fragmentView.findViewById(R.id.noRecordHeight);

        successImg = fragmentView.findViewById(R.id.successImg);

        todaySteps = fragmentView.findViewById(R.id.todaySteps);
        todayStepsSmall = fragmentView.findViewById(R.id.todayStepsSmall);
        todayStepsRemaining = fragmentView.findViewById(R.id.todayStepsRemaining);
        currentWeight = fragmentView.findViewById(R.id.CurrentWeight);
        heaviestWeight = fragmentView.findViewById(R.id.heaviestWeight);
        targetWeightTv= fragmentView.findViewById(R.id.targetWeight);
        currentHeightTv = fragmentView.findViewById(R.id.currentHeightTv);
        todayStepsRemaining = fragmentView.findViewById(R.id.todayStepsRemaining);
        weightInfoLay = fragmentView.findViewById(R.id.weightInfoLay);
        calenderView = fragmentView.findViewById(R.id.robotoCalendarPicker);
        points_progress_bar = fragmentView.findViewById(R.id.progressBar);
        BMIValue = fragmentView.findViewById(R.id.BMIValue);
        BMIcomment = fragmentView.findViewById(R.id.BMIcomment);

        addHeight = fragmentView.findViewById(R.id.addHeight);
        addCurrentWeight = fragmentView.findViewById(R.id.addCurrentWeight);

        caloriesBurned = fragmentView.findViewById(R.id.caloriesBurned);



        addHeight.setOnClickListener(this);
        addCurrentWeight.setOnClickListener(this);

        
    }

    /**
     * enableAutoManage with client id 0 connects and disconnects the client along with the host
     * activity's lifecycle, and sends failures it cannot resolve to FitConnectionFailedListener.
     * FitConnectionCallbacks starts the data read on each connect. Because the id is bound to the
     * activity, onDestroyView must stop auto-manage before a new view builds another client.
     */
    private void buildFitnessClient() {
        // Create the Google API Client
        mClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Fitness.HISTORY_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addConnectionCallbacks(new FitConnectionCallbacks())
                .addOnConnectionFailedListener(new SilentConnectionFailedListener())
                .enableAutoManage(getActivity(), 0, new FitConnectionFailedListener())
                .build();
    }

    @Override
    public void onClick(View v) {

        // Each of the two icons registered in initUI opens its own edit dialog; any other id does
        // nothing.
        switch (v.getId()) {

            case R.id.addCurrentWeight:
                setTargetWeightDialog();
                break;

            case R.id.addHeight:
                addHeight();
                break;


        }
    }

    /**
     * Opens the height dialog with separate feet and inches fields. OK validates and saves through
     * HeightSaveCallback, and "Reset data" asks for confirmation through HeightResetCallback.
     */
    private void addHeight() {

        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.cdh_custom_dialog_height, false)
                .positiveText("OK")
                .negativeText("Cancel")
                .neutralText("Reset data")
                .onPositive(new HeightSaveCallback())
                .onNeutral(new HeightResetCallback())
                .build();


        heightET = (EditText) materialDialog.findViewById(R.id.heightET);
        heightET2 = (EditText) materialDialog.findViewById(R.id.heightET2);

        float height = AppPreferences.getHeight(getActivity());

        // The feet field is filled only when a real height (above 15) is stored. The inches field
        // is always filled, so with no stored height it shows "0.0". For 67.5 the fields show "5"
        // and "7.5".
        if (height>15){
            heightET.setText(String.valueOf((int) (height / 12)));
        }

        heightET2.setText(String.format("%.1f",((height/12 )- ((int) (height / 12)))*12));

        // The watchers are attached after pre-filling, so the setText calls above do not trigger
        // their error or focus logic.
        heightET.addTextChangedListener(new HeightFeetWatcher());
        heightET2.addTextChangedListener(new HeightInchesWatcher());

        materialDialog.show();

    }



    /**
     * Builds a raw step-count delta data set holding one point of 950 steps over the hour before
     * now. It only builds the set; nothing is inserted here.
     */
    private DataSet insertFitnessData() {
        Log.i(TAG, "Creating a new data insert request.");
        // Set a start and end time for our data, using a start time of 1 hour before this moment.
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.HOUR_OF_DAY, -1);
        long startTime = cal.getTimeInMillis();

        // Create a data source
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(getActivity())
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName(TAG + " - step count")
                .setType(DataSource.TYPE_RAW)
                .build();

        // Create a data set
        int stepCountDelta = 950;
        DataSet dataSet = DataSet.create(dataSource);
        // For each data point, specify a start time, end time, and the data value -- in this case,
        // the number of new steps.
        DataPoint dataPoint = dataSet.createDataPoint()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_STEPS).setInt(stepCountDelta);
        dataSet.add(dataPoint);

        return dataSet;
    }

    /**
     * Covers the 24 hours before now; subtracting one DAY_OF_WEEK steps the calendar back one day.
     * Step deltas and activity segments are both aggregated into one-day buckets. The method is
     * static and uses no instance state.
     */
    public static DataReadRequest queryFitnessData() {
        // Setting a start and end date using a range of one day before this moment.
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_WEEK, -1);
        long startTime = cal.getTimeInMillis();

        DateFormat dateFormat = DateFormat.getDateInstance();
        Log.i(TAG, "Range Start: " + dateFormat.format(startTime));
        Log.i(TAG, "Range End: " + dateFormat.format(endTime));

        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_ACTIVITY_SEGMENT, DataType.AGGREGATE_ACTIVITY_SUMMARY)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        return readRequest;
    }

    /**
     * Opens the weight dialog. OK validates both fields through WeightSaveCallback, and "Reset
     * data" asks before clearing the weight history.
     */
    public void setTargetWeightDialog() {

        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.cdw_custom_dialog_weight, false)
                .positiveText("OK")
                .negativeText("Cancel")
                .neutralText("Reset data")
                .onPositive(new WeightSaveCallback())
                .onNeutral(new WeightResetCallback())
                .build();

        CurrentWeight = (EditText) materialDialog.findViewById(R.id.CurrentWeight);
        targetWeight = (EditText) materialDialog.findViewById(R.id.targetWeight);

        // Only the target field is pre-filled. The current-weight field starts empty, so pressing
        // OK without typing fails that field's check while a valid target can still be saved.
        targetWeight.setText(String.valueOf(AppPreferences.getTargetWeight(getActivity())));

        materialDialog.show();
    }

    /**
     * "No" just closes the dialog; only "yes" runs ResetWeightsConfirmListener, which clears the
     * history.
     */
    private void confirmResetWeights() {
        // Show the confirmation dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("Are you sure?")
                .setMessage("Weight History will be Lost?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new ResetWeightsConfirmListener())
                .create()
                .show();
    }


    /**
     * Only "yes" runs ResetHeightConfirmListener; "no" leaves the stored height untouched.
     */
    private void confirmResetHeight() {
        // Show the confirmation dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("Are you sure?")
                .setMessage("Height History will be Lost?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new ResetHeightConfirmListener())
                .create()
                .show();

    }

    /**
     * After the saved weights are cleared, setupChart re-renders. setData then takes its no-record
     * branch and setUpBMI hides the BMI card.
     */
    private void deleteData() {
        AppPreferences.ClearMySavedWeights(getActivity());
        setupChart();
    }



    /**
     * Called again after every weight save or reset, so each step here must be safe to repeat on
     * the same chart.
     */
    private void setupChart() {
        mChart = fragmentView.findViewById(R.id.chart1);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.getXAxis().setEnabled(false);

        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);

        // The target line is rebuilt from preferences on every call, so a newly saved target moves
        // the line.
        LimitLine upper_limit = new LimitLine(AppPreferences.getTargetWeight(getActivity()), "Target");
        upper_limit.setLineWidth(2f);
        upper_limit.setLineColor(Color.GREEN);
        upper_limit.setTextColor(Color.BLACK);
        upper_limit.enableDashedLine(10f,10f,0);
        upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upper_limit.setTextSize(7f);

        LimitLine upper_limit_danger = new LimitLine(150, "Danger");
        upper_limit_danger.setLineWidth(2f);
        upper_limit_danger.setLineColor(Color.RED);
        upper_limit_danger.setTextColor(Color.RED);
        upper_limit_danger.enableDashedLine(10f,10f,0);
        upper_limit_danger.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upper_limit_danger.setTextSize(7f);

        LimitLine lower_limit_danger = new LimitLine(20, "Danger");
        lower_limit_danger.setLineWidth(2f);
        lower_limit_danger.setLineColor(Color.RED);
        lower_limit_danger.setTextColor(Color.RED);
        lower_limit_danger.enableDashedLine(10f,10f,0);
        lower_limit_danger.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        lower_limit_danger.setTextSize(7f);

        YAxis leftAxis = mChart.getAxisLeft();
        // Clearing first keeps limit lines from stacking up when the chart is set up again.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(upper_limit);
        leftAxis.addLimitLine(lower_limit_danger);
        leftAxis.addLimitLine(upper_limit_danger);

        // The axis range is fixed at 20 to 200 instead of being computed from the data.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(20f);

        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        mChart.getAxisRight().setEnabled(false);

        generateDefaultData();

    }

    /**
     * Refreshes BMI, plots the weights, then animates the X axis over 1500 ms.
     */
    private void generateDefaultData() {

        setUpBMI();

        setData();

        mChart.animateX(1500);

        Legend legend = mChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
    }

    private void setData() {

        int count = 0;
        // Shows the chart and weight info when a weight list exists, or the no-record view
        // otherwise. count is the list size and bounds the plotting loop below.
        if (AppPreferences.getMySavedWeights(getActivity()) !=null){
            noRecord.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);
            weightInfoLay.setVisibility(View.VISIBLE);
            count = AppPreferences.getMySavedWeights(getActivity()).size();
        }else{
            noRecord.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
            weightInfoLay.setVisibility(View.GONE);
        }

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        if (AppPreferences.getMySavedWeights(getActivity())!= null && AppPreferences.getMySavedWeights(getActivity()).size()!=0)
        {
            weightDataList.clear();

            weightDataList = AppPreferences.getMySavedWeights(getActivity());




            // After reversal, the element stored first ends up as the rightmost point and is shown
            // as the current weight. For example, stored ["72","74","75"] becomes ["75","74","72"]
            // at x = 0, 1, 2, and the card shows "72.0 kg".
            Collections.reverse(weightDataList);


            // X values are list positions, not dates; the X axis is disabled in setupChart.
            for ( int k=0; k < count; k++ ) {
                yVals1.add(new Entry(k, Float.parseFloat(weightDataList.get(k))));
            }


            // A number-format failure is caught and logged, so the chart still updates when the
            // text cannot be parsed.
            try {
                currentWeight.setText(String.valueOf(Float.valueOf(weightDataList.get(weightDataList.size()-1)))+" kg");
                targetWeightTv.setText(String.valueOf(AppPreferences.getTargetWeight(getActivity()))+" kg");


            }catch (Exception e){
                e.printStackTrace();
            }

        }




        // On repeat calls the existing data set keeps its styling and only its values are swapped.
        // Both the data and the chart are then notified so the line redraws. With no saved weights
        // yVals1 is empty, so the line is cleared.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals1, "");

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
    public void onDaySelected(Calendar calendar, int position) {

    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    private void initializeCalender() {

        calenderView = fragmentView.findViewById(R.id.robotoCalendarPicker);
        // Registers this fragment for the calendar's day and arrow callbacks.
        calenderView.setRobotoCalendarListener(this);
        // set non short week days 'Monday', Tuesday', etc.,
        calenderView.setShortWeekDays(false);
        // show the date title
        calenderView.showDateTitle(true);
        // call this method to refresh calendar UI with new/modified data
        calenderView.updateView();


    }


    /**
     * Builds a raw height data set covering the last day up to now, holding the value in metres.
     * For example, 170 becomes 1.70.
     */
    public void saveUserHeight(int userProvidedHeight) {
        // Set a start and end time for our data, covering the last day up to now.
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_YEAR, -1);
        long startTime = cal.getTimeInMillis();

        // Convert centimeters into meters.
        float heightInMeters = userProvidedHeight / 100.0f;

        // Create a data set
        DataSet dataSet = createDataForRequest(
                DataType.TYPE_HEIGHT,
                DataSource.TYPE_RAW,
                heightInMeters,
                startTime,
                endTime,
                TimeUnit.MILLISECONDS
        );

        // run() waits up to one minute in await and uses mClient, so it needs a built client and a
        // background thread when it runs.
        Runnable insertRunnable = new Runnable() {
            @Override
            public void run() {
                com.google.android.gms.common.api.Status insertStatus =
                        Fitness.HistoryApi.insertData(mClient, dataSet).await(1, TimeUnit.MINUTES);
            }
        };
    }

    /**
     * The float argument autoboxes to Float, so createDataForRequest takes its float branch.
     */
    public void saveUserWeight(float userProvidedWeight) {
        // Set a start and end time for our data, covering the last day up to now.
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_YEAR, -1);
        long startTime = cal.getTimeInMillis();

        // Create a data set
        DataSet dataSet = createDataForRequest(
                DataType.TYPE_WEIGHT,
                DataSource.TYPE_RAW,
                userProvidedWeight,
                startTime,
                endTime,
                TimeUnit.MILLISECONDS
        );

        Runnable insertRunnable = new Runnable() {
            @Override
            public void run() {
                com.google.android.gms.common.api.Status insertStatus =
                        Fitness.HistoryApi.insertData(mClient, dataSet).await(1, TimeUnit.MINUTES);
            }
        };
    }



    /**
     * Create a {@link DataSet} to insert data into the Fitness history.
     *
     * We use the {@link DataSet#create} method and then add a single data point
     * holding the given int or float value.
     */
    public DataSet createDataForRequest(DataType dataType, int dataSourceType, Object values,
                                        long startTime, long endTime, TimeUnit timeUnit) {
        // values must be an Integer or a Float. Any other type fails the Float cast with a
        // ClassCastException. The set holds one point spanning startTime to endTime.
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(getActivity())
                .setDataType(dataType)
                .setType(dataSourceType)
                .build();

        DataSet dataSet = DataSet.create(dataSource);
        DataPoint point = dataSet.createDataPoint().setTimeInterval(startTime, endTime, timeUnit);
        dataSet.add(values instanceof Integer ? point.setIntValues(((Integer) values).intValue())
                : point.setFloatValues(((Float) values).floatValue()));

        return dataSet;
    }

    /**
     * Runs on the AsyncTask worker thread, so it changes views only through setStepsValue and
     * setCaloriesBurned, which post to the UI thread. Every point is also logged with its type,
     * times and fields.
     */
    private void dumpDataSet(DataSet dataSet) {
        Log.i(TAG, "Data returned for Data type: " + dataSet.getDataType().getName());
        DateFormat dateFormat = DateFormat.getTimeInstance();

        for (DataPoint dp : dataSet.getDataPoints()) {

            // Dispatches on the data type name. Distance points match a branch that does nothing,
            // so they are only logged.
            if(dp.getDataType().getName().equals("com.google.step_count.delta"))
            {
                // The step count is parsed from the text form of the point's first field value.
                setStepsValue(Integer.parseInt(dp.getValue(dp.getDataType().getFields().get(0)).toString()));
            }
            else if (dp.getDataType().getName().equals("com.google.calories.expended"))
            {

                setCaloriesBurned(dp.getValue(dp.getDataType().getFields().get(0)).asFloat());
            }
            else if (dp.getDataType().getName().equals("com.google.distance.delta"))
            {

            }


            Log.i(TAG, "Data point:");
            Log.i(TAG, "\tType: " + dp.getDataType().getName());
            Log.i(TAG, "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
            Log.i(TAG, "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
            for(Field field : dp.getDataType().getFields()) {
                Log.i(TAG, "\tField: " + field.getName() +
                        " Value: " + dp.getValue(field));
            }
        }
    }

    /**
     * Reveals the calorie row and its divider, then shows the value cut to an int; for example,
     * 1234.9 becomes 1234 before formatting.
     */
    private void setCaloriesBurned(float num) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragmentView.findViewById(R.id.caloriesBurnedlayout).setVisibility(View.VISIBLE);
                fragmentView.findViewById(R.id.linebreak).setVisibility(View.VISIBLE);
                caloriesBurned.setText(String.valueOf(utils.numberFormatter((int) num)+" cal"));
            }
        });
    }

    /**
     * Moves the step value onto the UI thread before the animation starts, because
     * setPointsProgress posts to a main-thread handler and touches views.
     */
    private void setStepsValue(final int num) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPointsProgress(num);
            }
        });
    }


    /**
     * Each posted run either advances one tick and schedules the next run 10 ms later, or
     * finishes. For example, num 4350 gives 4350 / 100 = 43 ticks. During the ticks the display
     * shows 100, 200, … up to 4300; at the end it shows 4350, the ring is at 0.43 and 5,650 steps
     * remain.
     */
    private void setPointsProgress(final int num) {


        runnable = new Runnable() {
            @Override
            public void run() {

                // Integer division drops any last partial hundred, for example 4399 / 100 = 43.
                // The final branch shows num itself, so the exact count still appears.
                if (progressvalue < num / 100) {
                    progressvalue++;
                    points_progress_bar.setPercent((float) (progressvalue *0.01));
                    setPointsProgress(num);

                    todayStepsRemaining.setText(String.valueOf(utils.numberFormatter(targetSteps - (progressvalue*100))));
                    todayStepsSmall.setText(String.valueOf(utils.numberFormatter(progressvalue*100)));
                    todaySteps.setText(String.valueOf(utils.numberFormatter(progressvalue*100)));
                }else {

                    // Below the goal, the exact count replaces the last rounded tick. At or above
                    // the goal, the ring and the count are hidden and the success image fades in
                    // over one second.
                    if (num < targetSteps) {
                        todaySteps.setText(String.valueOf(utils.numberFormatter(num)));
                        points_progress_bar.setPercent((float) (progressvalue *0.01));

                    }else {
                        AlphaAnimation alphaAnim = new AlphaAnimation(.01f, 1f);
                        alphaAnim.setDuration(1000);
                        alphaAnim.setStartOffset(10);
                        alphaAnim.setFillAfter(true);
                        successImg.startAnimation(alphaAnim);
                        successImg.setVisibility(View.VISIBLE);
                        todaySteps.setVisibility(View.GONE);
                        points_progress_bar.setVisibility(View.GONE);
                    }

                    // The remaining count is clamped at 0; for example, 12000 steps shows 0, not
                    // -2000.
                    todayStepsRemaining.setText(String.valueOf(utils.numberFormatter((targetSteps - num)>0?targetSteps - num:0)));
                    todayStepsSmall.setText(String.valueOf(utils.numberFormatter(num)));

                        // The last entry is updated when it is from today; otherwise a new
                        // entry is appended.
                        if (stepProgressArrayListModel.getStepProgressModels().size() !=0 && DateFormat.getDateInstance().format(stepProgressArrayListModel.getStepProgressModels().get(stepProgressArrayListModel.getStepProgressModels().size() - 1).getDate()).equals(DateFormat.getDateInstance().format(new Date()))){
                            // What is stored is the tick count, the percent of the goal, not raw
                            // steps. Same day is decided by comparing default-locale date strings,
                            // so the time of day is ignored.
                            stepProgressArrayListModel.getStepProgressModels().get(stepProgressArrayListModel.getStepProgressModels().size() - 1).setProgress(progressvalue);
                        }else{
                            // When no entry for today exists, one is added to the list shared with
                            // stepProgressArrayListModel, which is then set back on the model.
                            SPM_StepProgressModel model = new SPM_StepProgressModel();
                            model.setDate(new Date());
                            model.setProgress(progressvalue);
                            stepProgressModels.add(model);
                            stepProgressArrayListModel.setStepProgressModels(stepProgressModels);
                        }


                    // The history is saved and the calendar's current day marked only once, when
                    // the animation finishes.
                    AppPreferences.saveStepProgressArrayListModel(getActivity(), stepProgressArrayListModel);
                    calenderView.markDayAsCurrentDay();
                }
            }
        };

        // Each call builds a new runnable, overwrites the field and posts it. The run() above
        // calls this method again, which is how the ticks chain.
        handler.postDelayed(runnable, 10);
    }

    /**
     * Reads today's step and calorie totals from the History API off the UI thread.
     */
    private class InsertAndVerifyDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Each await blocks for up to one minute, which is why these reads run in doInBackground
         * and not on the UI thread.
         */
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "Data insert was successful!");

            DataReadResult dataReadResult = Fitness.HistoryApi.readData(mClient,
                    queryFitnessData()).await(1, TimeUnit.MINUTES);

            DailyTotalResult steps = Fitness.HistoryApi.readDailyTotal(mClient,
                    DataType.AGGREGATE_STEP_COUNT_DELTA).await(1, TimeUnit.MINUTES);
            // readDailyTotal returns today's aggregated step total. dumpDataSet passes it on to
            // the step ring.
            dumpDataSet(steps.getTotal());

            DailyTotalResult calories = Fitness.HistoryApi.readDailyTotal(mClient,
                    DataType.TYPE_CALORIES_EXPENDED).await(1, TimeUnit.MINUTES);
            // The calorie total goes through the same dump path into setCaloriesBurned.
            dumpDataSet(calories.getTotal());

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    /**
     * Shared log tag, also used in the stream name of insertFitnessData's data source.
     */
    private static String TAG = "GoogleFit";
    /**
     * Stays null unless buildFitnessClient ran, which happens only when Google Fit is installed.
     * onDestroyView checks for null to cover that case.
     */
    private GoogleApiClient mClient = null;


    /** Logs the connection state and reads fitness data once connected */
    class FitConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
        @Override
        public void onConnected(Bundle bundle) {
            // A new read task starts on every connect, reconnects included.
            Log.i(TAG, "connected");
            // Read data from google fit
            new InsertAndVerifyDataTask().execute();
        }

        @Override
        public void onConnectionSuspended(int i) {
            // If your connection to the sensor gets lost at some point,
            // you'll be able to determine the reason and react to it here.
            if (i == CAUSE_NETWORK_LOST) {
                Log.i(TAG, "Connection lost.  Cause: Network Lost.");
            } else if (i == CAUSE_SERVICE_DISCONNECTED) {
                Log.i(TAG, "Connection lost.  Reason: Service Disconnected");
            }
        }
    }

    /** Ignores connection failures */
    class SilentConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

        /**
         * Registered through addOnConnectionFailedListener. Failures that auto-manage cannot
         * resolve are also reported to FitConnectionFailedListener.
         */
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            // nothing
        }
    }

    /** Logs connection failures and tells the user */
    class FitConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

        @Override
        public void onConnectionFailed(@NonNull ConnectionResult result) {
            Log.i(TAG, "Google Play services connection failed. Cause: " +
                    result.toString());
            // getActivity() supplies the context here, so the toast depends on the fragment still
            // being attached when the callback arrives.
            Toast.makeText(getActivity(), "Could not connect to GoogleFit", Toast.LENGTH_SHORT).show();
        }
    }

    class ResetWeightsConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {

            // Runs only after the user confirms with "yes".
            deleteData();
        }
    }

    class ResetHeightConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {


            // 0 is below the 15 threshold, so setUpHeightData shows the no-record view and
            // setUpBMI hides the BMI card.
            AppPreferences.setHeight(getActivity(),0);

            setUpHeightData();

        }
    }

    /** Shows the ad view once an ad is loaded */
    class AdLoadedListener extends AdListener {
        @Override
        public void onAdLoaded() {
            // The ad view becomes visible only after an ad has loaded. Whether the ad holds video
            // is only logged.
            mAdView.setVisibility(View.VISIBLE);

            if (mVideoController.hasVideoContent()) {
                Log.d("MPAndroidChart", "Received an ad that contains a video asset.");
            } else {
                Log.d("MPAndroidChart", "Received an ad that does not contain a video asset.");
            }


        }
    }

    class VideoEndCallbacks extends VideoController.VideoLifecycleCallbacks {
        @Override
        public void onVideoEnd() {
            Log.d("MPAndroidChart", "Video playback is finished.");
            super.onVideoEnd();
        }
    }

    /** Validates the height inches field */
    class HeightInchesWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged (CharSequence s, int start, int count, int after){}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The lone "." check comes first, so the short-circuit stops Float.valueOf from
            // parsing it. Any value above 11 gets the error; the error is set here but never
            // cleared.
            if (s.length() > 0 && (s.toString().equals(".") || Float.valueOf(s.toString()) > 11f)) {
                heightET2.setError("Invalid");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }



    /** Watches height feet text to switch focus properly */
    class HeightFeetWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged (CharSequence s, int start, int count, int after){}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Once the feet field holds a single character that is not ".", focus jumps to the
            // inches field, so a one-digit foot value needs no extra tap.
            if (heightET.getText().toString().length() == 1 && !heightET.getText().toString().startsWith("."))
                heightET2.requestFocus();
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }

    /** Asks to reset the user's height */
    class HeightResetCallback implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            // Nothing is reset here. The confirmation dialog opens and this dialog closes; the
            // reset happens only if the user answers yes.
            confirmResetHeight();
            dialog.dismiss();
        }
    }

    /** Submit callback for Height */
    class HeightSaveCallback implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
            // Accepts feet above 0 and up to 12, and inches below 12. A leading "." in the feet
            // field and a lone "." in the inches field are rejected before any parsing.
            if(heightET.getText().length() == 0 || heightET.getText().toString().startsWith(".") || Float.parseFloat(heightET.getText().toString())<=0 || Float.parseFloat(heightET.getText().toString()) > 12 ||  (heightET2.getText().length() != 0 && (heightET2.getText().toString().equals(".") || Float.parseFloat(heightET2.getText().toString()) >= 12)) ) {
                heightET.setError("Enter valid Height in CM");
                Toast.makeText(getActivity(),"Enter valid Height in CM",Toast.LENGTH_SHORT).show();
            }else {

                // Stores total inches: inches (empty counts as "0") plus feet * 12. For example, 5
                // ft 7.5 in gives 7.5 + 60 = 67.5.
                AppPreferences.setHeight(getActivity(),Float.valueOf(heightET2.getText().length() == 0 ? "0" : heightET2.getText().toString())+(Float.valueOf(heightET.getText().toString())*12));


                // Re-reading preferences updates the height card and recomputes BMI with the new
                // height.
                setUpHeightData();
            }


        }
    }

    /** Asks to reset the user's weight history */
    class WeightResetCallback implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // The weight history is cleared only if the user confirms in the dialog opened here.
            confirmResetWeights();
            dialog.dismiss();
        }
    }

    /** Submit callback for Weight */
    class WeightSaveCallback implements MaterialDialog.SingleButtonCallback {
        /**
         * The two fields are checked independently, so a valid target is saved even when the
         * current weight is rejected, and the other way round.
         */
        @Override
        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
            boolean targetset = false;
            boolean currentset = false;

            // Rejects an empty field, text starting with "." or "0.", and values of 500 or more.
            // The cheap text checks run before Float.parseFloat.
            if(((targetWeight.getText().length() == 0 || targetWeight.getText().toString().startsWith(".") || targetWeight.getText().toString().startsWith(".0") || targetWeight.getText().toString().startsWith("0.") || Float.parseFloat(targetWeight.getText().toString())>=500))) {
                targetset = false;
                targetWeight.setError("Enter Valid Weight in Kg");
            }
            else{
                targetset = true;
                AppPreferences.setTargetWeight(getActivity(),Float.parseFloat(targetWeight.getText().toString()));
            }

            if(CurrentWeight.getText().length() == 0 || CurrentWeight.getText().toString().startsWith(".") || CurrentWeight.getText().toString().startsWith(".0") || CurrentWeight.getText().toString().startsWith("0.") || Float.parseFloat(CurrentWeight.getText().toString())>=500) {
                currentset =false;
                CurrentWeight.setError("Enter Valid Weight in Kg");

            }else {
                currentset = true;

                // The current weight goes to preferences as the typed text; setData and setUpBMI
                // parse it back later.
                AppPreferences.setMySavedWeights(getActivity(),CurrentWeight.getText().toString());
            }

            // Refresh when at least one value was saved
            if (targetset||currentset){

                // setupChart redraws the target line, re-plots the weights and recomputes BMI, so
                // every view that depends on either value is refreshed.
                setupChart();
            }

        }
    }


}
