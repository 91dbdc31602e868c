/*
 * Drives a fitness record screen that shows weight history, height, BMI and, when the Google Fit
 * app is installed, today's steps and calories. Saved weights, target weight, height in inches and
 * daily step progress all live in AppPreferences. The weight and height dialogs write there and
 * then re-run setupChart or setUpHeightData, and both of these recompute BMI from the same stored
 * values. Once the Google Fit client connects, a background task reads today's step and calorie
 * totals. dumpDataSet hands each value to the UI thread, where the step circle animates in
 * 100-step increments and today's progress is saved. initUI must bind the views before any setup
 * method runs.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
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
import java.util.concurrent.TimeUnit;

/**
 * Holds the view references and the dialog fields that the nested callback classes read and write
 * directly through the enclosing instance.
 */
public class FitnessRecordScreen extends AppCompatActivity implements CVF_CalendarView.RobotoCalendarListener {
    /**
     * Static so that queryFitnessData, a static method, can log with it.
     */
    private static String TAG = "GoogleFit";
    LinearLayout weightInfoLay;
    MagicProgressCircle points_progress_bar;
    /**
     * Records which action runs after an interstitial closes; onClick sets 0, which
     * InterstitialAdListener2 maps to reopening the weight dialog.
     */
    private int googleadd_id;
    private int fbadd_id;

    CardView BMIlayout;
    private LinearLayout noRecord;
    private LinearLayout noRecordHeight;
    private TextView BMIValue;
    private TextView BMIcomment;

    /**
     * Stays null unless buildFitnessClient runs, which onCreate does only when the Google Fit app
     * is installed; the read task and the insert runnables use it.
     */
    private GoogleApiClient mClient;
    private LineChart mChart;
    EditText CurrentWeight;
    private EditText targetWeight;
    TextView heaviestWeight;
    TextView currentWeight;
    TextView targetWeightTv;
    TextView currentHeightTv;
    TextView todaySteps;
    TextView todayStepsSmall;
    TextView todayStepsRemaining;
    /**
     * Loaded once in initUI; setPointsProgress edits it in place and saves it back at the end of
     * each finished animation.
     */
    Fitness_StepProgressArrayListModel stepProgressArrayListModel;
    ArrayList<SPM_StepProgressModel> stepProgressModels = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so its posts run on the main
     * looper; setPointsProgress schedules each animation frame through it.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Animated step progress counted in hundreds of steps. It keeps its value across calls and
     * nothing here resets it, so a later, larger total animates on from the current value instead
     * of from zero.
     */
    private int progressvalue = 0;
    /**
     * Bound each time addHeight builds its dialog and read by HeightSaveCallback and both text
     * watchers, so those callbacks depend on that dialog having been built.
     */
    private EditText heightET;
    private EditText heightET2;
    RelativeLayout currentheightLayout;

    /**
     * Daily step goal; setPointsProgress subtracts from it for the remaining count and compares
     * the total against it to choose between the count view and the success image.
     */
    int targetSteps = 10000;
    ImageView successImg;
    private InterstitialAd mInterstitialAd;

    /**
     * Replaced in setData by the reversed saved-weight list, where index i becomes chart x value
     * i.
     */
    ArrayList<String> weightDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI must run first because every later call touches bound views; setUpHeightData and
        // setupChart each call setUpBMI again, so BMI is computed three times here in total.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afrs_fitness_record_screen);
        initUI();
        initializeCalender();
        setupChart();
        setUpHeightData();
        setUpBMI();
        // Google Fit reads are wired only when the Fit app package is present; otherwise its card
        // is hidden and mClient stays null.
        if (utils.isappInstalled(FitnessRecordScreen.this, "com.google.android.apps.fitness")) {
            buildFitnessClient();
        } else {
            findViewById(R.id.googleFitCardView).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh request on each call; it runs after an interstitial closes so that another
     * one can load for the next tap.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Takes element 0 of the saved weight list as the current weight in kg and the stored height
     * in inches. BMI is shown only when the height is above 15 in and the weight is above 20 kg;
     * otherwise, or with no saved list, the card is hidden. Example: 70 kg at 70 in gives 70 *
     * 2.54 / 100 = 1.778 m, and 70 / 3.161 = 22.14, shown as 22.14 with "You are Healthy".
     */
    private void setUpBMI() {
        if (AppPreferences.getMySavedWeights(FitnessRecordScreen.this) != null) {
            Float current_weight = Float.valueOf(AppPreferences.getMySavedWeights(FitnessRecordScreen.this).get(0));

            if (AppPreferences.getHeight(FitnessRecordScreen.this) > 15F && current_weight > 20) {
                // stored height is in inches; convert to metres
                float h = ((AppPreferences.getHeight(FitnessRecordScreen.this) * 2.54f) / 100);

                float bmi = current_weight / (h * h);
                BMIValue.setText(String.valueOf(String.format("%.02f", bmi)));


                // The first check stands alone, so below 16 only it matches. The else-if chain
                // then takes the first range that fits, which puts each boundary value in the
                // lower band: 18.5 is Underweight, 25 Healthy, 30 Overweight and 35 Moderately
                // obese.
                if (bmi < 16) {
                    BMIcomment.setText("Severely Underweight");
                    BMIcomment.setTextColor(getResources().getColor(R.color.red));
                }
                if (bmi >= 16 && bmi <= 18.5) {
                    BMIcomment.setText("Underweight");
                    BMIcomment.setTextColor(getResources().getColor(R.color.colorAccent));
                } else if (bmi >= 18.5 && bmi <= 25) {
                    BMIcomment.setText("You are Healthy");
                    BMIcomment.setTextColor(getResources().getColor(R.color.green));
                } else if (bmi >= 25 && bmi <= 30) {
                    BMIcomment.setText("Overweight");
                    BMIcomment.setTextColor(getResources().getColor(R.color.yellow));
                } else if (bmi >= 30 && bmi <= 35) {
                    BMIcomment.setText("Moderately obese");
                    BMIcomment.setTextColor(getResources().getColor(R.color.pink));
                } else if (bmi > 35) {
                    BMIcomment.setText("Severely obese");
                    BMIcomment.setTextColor(getResources().getColor(R.color.red));
                }


                BMIlayout.setVisibility(View.VISIBLE);

            } else {
                BMIlayout.setVisibility(View.GONE);
            }
        } else {
            BMIlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Calls setUpBMI first, so the BMI card follows the stored height. Heights above 15 in are
     * shown as whole feet plus a one-decimal inch remainder: 70 in gives 70 / 12 = 5.833, so 5 FT,
     * then 0.833 * 12 = 10.0 IN. A height of 15 or less, including the 0 written by a reset, shows
     * the no-record view.
     */
    private void setUpHeightData() {

        setUpBMI();

        float height = AppPreferences.getHeight(FitnessRecordScreen.this);
        if (height > 15) {
            float result = height / 12;
            currentHeightTv.setText((int) result + " FT  " + String.format("%.1f",
                    (((height / 12) - (int) (height / 12)) * 12)) + " IN");
            currentheightLayout.setVisibility(View.VISIBLE);
            noRecordHeight.setVisibility(View.GONE);
        } else {
            currentheightLayout.setVisibility(View.GONE);
            noRecordHeight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before the other setup methods because they dereference these views; it also loads
     * the saved step progress that setPointsProgress later updates.
     */
    private void initUI() {
        stepProgressArrayListModel = AppPreferences.getStepProgressArrayListModel(this);
        stepProgressModels = stepProgressArrayListModel.getStepProgressModels();
        noRecord = findViewById(R.id.noRecord);
        currentheightLayout = findViewById(R.id.currentheightLayout);
        BMIlayout = findViewById(R.id.BMIlayout);
        noRecordHeight = findViewById(R.id.noRecordHeight);
        successImg = findViewById(R.id.successImg);
        todaySteps = findViewById(R.id.todaySteps);
        todayStepsSmall = findViewById(R.id.todayStepsSmall);
        todayStepsRemaining = findViewById(R.id.todayStepsRemaining);
        currentWeight = findViewById(R.id.CurrentWeight);
        heaviestWeight = findViewById(R.id.heaviestWeight);
        targetWeightTv = findViewById(R.id.targetWeight);
        currentHeightTv = findViewById(R.id.currentHeightTv);

        todayStepsRemaining = findViewById(R.id.todayStepsRemaining);
        weightInfoLay = findViewById(R.id.weightInfoLay);

        points_progress_bar = findViewById(R.id.progressBar);
        BMIValue = findViewById(R.id.BMIValue);
        BMIcomment = findViewById(R.id.BMIcomment);
    }

    /**
     * enableAutoManage ties connecting and disconnecting to this activity's lifecycle, so nothing
     * here calls connect. Once the client is connected, FitConnectionCallbacks starts the
     * background read.
     */
    private void buildFitnessClient() {
        mClient = new GoogleApiClient.Builder(this)
                .addApi(Fitness.HISTORY_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addConnectionCallbacks(new FitConnectionCallbacks())
                .addOnConnectionFailedListener(new SilentConnectionFailedListener())
                .enableAutoManage(FitnessRecordScreen.this, 0, new ConnectionFailureToastListener())
                .build();
    }

    /**
     * Weight entry first shows a loaded interstitial if there is one, and InterstitialAdListener2
     * opens the weight dialog when it closes; otherwise the dialog opens at once. Height entry
     * always opens its dialog directly.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addCurrentWeight:
                googleadd_id = 0;

                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setTargetWeightDialog();
                }
                break;
            case R.id.addHeight:
                fbadd_id = 0;
                addHeight();
                break;
        }
    }

    /**
     * Prefills from the stored height in inches. Feet are written only when the height is above
     * 15, but inches are always written, so an unset height shows an empty feet box and 0.0
     * inches.
     */
    private void addHeight() {

        MaterialDialog dialog = new MaterialDialog.Builder(FitnessRecordScreen.this)
                .customView(R.layout.cdh_custom_dialog_height, false)
                .positiveText("OK")
                .negativeText("Cancel")
                .neutralText("Reset data")
                .onPositive(new HeightSaveCallback())
                .onNeutral(new HeightResetCallback())
                .build();

        heightET = (EditText) dialog.findViewById(R.id.heightET);
        heightET2 = (EditText) dialog.findViewById(R.id.heightET2);

        float height = AppPreferences.getHeight(FitnessRecordScreen.this);


        if (height > 15) {

            // The cast binds before the division, so this is integer division: 70 becomes 5.
            heightET.setText(String.valueOf((int) height / 12));
        }

        heightET2.setText(String.format("%.1f", (((height / 12) - (int) (height / 12)) * 12)));

        // The watchers are attached after the prefill, so writing the stored values triggers
        // neither the focus jump nor the inches error.
        heightET.addTextChangedListener(new FeetTextWatcher());
        heightET2.addTextChangedListener(new InchesTextWatcher());

        dialog.show();

    }

    /**
     * Reads the fields bound by the latest addHeight call. On invalid input it only flags the
     * error; on success it saves and refreshes height and BMI through setUpHeightData.
     */
    class HeightSaveCallback implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            // Feet must be above 0 and at most 12. Inches are optional and must stay below 12 (a
            // lone "." is refused), and empty inches count as 0. The stored value is inches =
            // feet * 12 + inches, so 5 ft and 10 in gives 70.
            if (heightET.getText().length() == 0 ||
                    heightET.getText().toString().startsWith(".") ||
                    Float.parseFloat(heightET.getText().toString()) <= 0 ||
                    Float.parseFloat(heightET.getText().toString()) > 12) {
                heightET.setError("Enter valid Height in CM");
                Toast.makeText(FitnessRecordScreen.this, "Enter valid Height in CM", Toast.LENGTH_SHORT).show();
            } else if (heightET2.getText().length() != 0 && (heightET2.getText().toString().equals(".") || Float.parseFloat(heightET2.getText().toString()) >= 12)) {
                heightET2.setError("Enter valid Height in CM");
                Toast.makeText(FitnessRecordScreen.this, "Enter valid Height in CM", Toast.LENGTH_SHORT).show();
            } else {

                // height is stored in inches: feet * 12 + inches
                AppPreferences.setHeight(getApplicationContext(), (Float.valueOf(heightET2.getText().length() == 0 ? "0" : heightET2.getText().toString())) + (Float.valueOf(heightET.getText().toString()) * 12));

                setUpHeightData();
            }

        }

    }

    /**
     * Opens the confirmation before dismissing the height dialog; the stored height changes only
     * if the user then confirms.
     */
    class HeightResetCallback implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            confirmResetHeight();
            dialog.dismiss();
        }
    }

    /**
     * Passed to enableAutoManage, so it receives the auto-managed client's connection failures; it
     * logs the result and shows the error message as a toast.
     */
    class ConnectionFailureToastListener implements GoogleApiClient.OnConnectionFailedListener {
        @Override
        public void onConnectionFailed(ConnectionResult result) {
            Log.i(TAG, "Google Play services connection failed. Cause: " +
                    result.toString());
            Toast.makeText(FitnessRecordScreen.this, "Exception while connecting to Google Play services: " + result.getErrorMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * h is divided by 100 before it is stored, so 180 becomes 1.8. The float quotient is boxed as
     * a Float, which sends createDataForRequest down its float branch. The data point spans from
     * one day before now up to now.
     */
    public void saveUserHeight(int h) {
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_YEAR, -1);
        long startTime = cal.getTimeInMillis();


        final DataSet heightDataSet = createDataForRequest(
                DataType.TYPE_HEIGHT,
                DataSource.TYPE_RAW,
                ((float) h / 100),
                startTime,
                endTime,
                TimeUnit.MILLISECONDS
        );


        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                com.google.android.gms.common.api.Status insertStatus =
                        Fitness.HistoryApi.insertData(mClient, heightDataSet)
                                .await(1, TimeUnit.MINUTES);

            }
        };


    }

    /**
     * The float argument is boxed as a Float, so createDataForRequest stores it with
     * setFloatValues; the point covers the day before now, as in saveUserHeight.
     */
    public void saveUserWeight(float weight) {
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_YEAR, -1);
        long startTime = cal.getTimeInMillis();


        final DataSet dataSet = createDataForRequest(
                DataType.TYPE_WEIGHT,
                DataSource.TYPE_RAW,
                weight,
                startTime,
                endTime,
                TimeUnit.MILLISECONDS
        );


        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                com.google.android.gms.common.api.Status insertStatus =
                        Fitness.HistoryApi.insertData(mClient, dataSet)
                                .await(1, TimeUnit.MINUTES);

            }
        };


    }

    /**
     * onConnected starts InsertAndVerifyDataTask, so the blocking reads run off the main thread.
     */
    class FitConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {

        @Override
        public void onConnected(Bundle bundle) {
            Log.i(TAG, "connected");

            new InsertAndVerifyDataTask().execute();
        }

        @Override
        public void onConnectionSuspended(int i) {
            // Only the two named causes are logged; any other value passes silently.
            if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                Log.i(TAG, "Connection lost.  Cause: Network Lost.");
            } else if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                Log.i(TAG, "Connection lost.  Reason: Service Disconnected");
            }
        }
    }

    /**
     * Builds a one-point data set for a raw source owned by this app's package. The runtime type
     * of values picks the setter: an Integer goes to setIntValues, and anything else is cast to
     * Float, so any other type throws ClassCastException. startTime and endTime, read in timeUnit,
     * bound the single data point.
     */
    public DataSet createDataForRequest(DataType dataType, int dataSourceType, Object values,
                                        long startTime, long endTime, TimeUnit timeUnit) {

        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(this)
                .setDataType(dataType)
                .setType(dataSourceType)
                .build();


        DataSet dataSet = DataSet.create(dataSource);

        DataPoint dataPoint = dataSet.createDataPoint()
                .setTimeInterval(startTime, endTime, timeUnit);

        if (values instanceof Integer) {
            dataPoint.setIntValues((Integer) values);
        } else {
            dataPoint.setFloatValues((Float) values);
        }

        dataSet.add(dataPoint);

        return dataSet;
    }

    /**
     * Each await blocks for up to one minute, which is why the reads sit in doInBackground and not
     * on the UI thread. The totals reach the screen through dumpDataSet.
     */
    private class InsertAndVerifyDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "Data insert was successful!");
            DataReadResult dataReadResult = Fitness.HistoryApi.readData(mClient,
                    queryFitnessData()).await(1, TimeUnit.MINUTES);

            // readDailyTotal returns the current day's aggregate, unlike the rolling one-day
            // window requested just above.
            DailyTotalResult result = Fitness.HistoryApi.readDailyTotal(mClient, DataType.
                    AGGREGATE_STEP_COUNT_DELTA).await(1, TimeUnit.MINUTES);
            DataSet totalSet = result.getTotal();
            dumpDataSet(totalSet); // logs today's step total and updates the step progress


            // The calorie total goes through the same routine, which routes it to
            // setCaloriesBurned.
            DailyTotalResult result1 = Fitness.HistoryApi.readDailyTotal(mClient, DataType.
                    TYPE_CALORIES_EXPENDED).await(1, TimeUnit.MINUTES);
            DataSet totalSet1 = result1.getTotal();
            dumpDataSet(totalSet1);


            return null;
        }
    }

    /**
     * Routes each data point by its type name. The step count is parsed as an int from the text of
     * the first field, and calories are read with asFloat; each setter then posts its update to
     * the UI thread. Every point is also logged with its time range and field values. An empty set
     * changes nothing on screen.
     */
    private void dumpDataSet(DataSet dataSet) {
        Log.i(TAG, "Data returned for Data type: " + dataSet.getDataType().getName());
        DateFormat dateFormat = DateFormat.getTimeInstance();

        for (DataPoint dp : dataSet.getDataPoints()) {

            if (dp.getDataType().getName().equals("com.google.step_count.delta")) {
                setStepsValue(Integer.parseInt(dp.getValue(dp.getDataType().getFields().get(0)).toString()));
            } else if (dp.getDataType().getName().equals("com.google.calories.expended")) {
                setCaloriesBurned(dp.getValue(dp.getDataType().getFields().get(0)).asFloat());
            } else if (dp.getDataType().getName().equals("com.google.distance.delta")) {
                setCaloriesBurned(dp.getValue(dp.getDataType().getFields().get(0)).asFloat());
            }
            Log.i(TAG, "Data point:");
            Log.i(TAG, "\tType: " + dp.getDataType().getName());
            Log.i(TAG, "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
            Log.i(TAG, "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
            for (Field field : dp.getDataType().getFields()) {
                Log.i(TAG, "\tField: " + field.getName() +
                        " Value: " + dp.getValue(field));
            }
        }
    }

    /**
     * Called from the background task, so it posts to the UI thread before touching the progress
     * views.
     */
    private void setStepsValue(final int stepsValue) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPointsProgress(stepsValue);
            }
        });
    }

    /**
     * Reveals the calorie row and its separator on the first value; intValue truncates, so 1834.7
     * is shown as 1834.
     */
    private void setCaloriesBurned(final Float Cal) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.caloriesBurnedlayout).setVisibility(View.VISIBLE);
                findViewById(R.id.linebreak).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.caloriesBurned)).setText(utils.numberFormatter(Cal.intValue()) + " cal");
            }
        });
    }

    /**
     * Each frame runs 10 ms after it is posted and raises progressvalue by one until the value
     * reaches steps / 100, using integer division. Example: 4,350 steps give 43 frames showing
     * 100, 200 ... 4,300. The 44th frame takes the final branch, shows the exact 4,350, leaves
     * 5,650 remaining and stores progress 43.
     */
    private void setPointsProgress(final int steps) {
        // animates the progress circle in steps of 100, re-posting itself until the target is reached
        runnable = new Runnable() {
            @Override
            public void run() {

                if (progressvalue < steps / 100) {

                    ++progressvalue;

                    // The percent is progressvalue / 100, so the circle is full at 100, which
                    // matches 10,000 steps at the default target.
                    points_progress_bar.setPercent((float) (progressvalue * 0.01));
                    // Posts the next frame instead of looping, so the views can redraw between
                    // increments; the runnable field is replaced on each call.
                    setPointsProgress(steps);
                    // While the animation runs, the remaining count is the target minus the
                    // animated hundreds, not the exact total.
                    todayStepsRemaining.setText(String.valueOf(utils.numberFormatter((targetSteps - (progressvalue) * 100))));

                    todayStepsSmall.setText(String.valueOf(utils.numberFormatter((progressvalue) * 100)));

                    todaySteps.setText(String.valueOf(utils.numberFormatter((progressvalue) * 100)));

                } else {
                    // Reached once progressvalue is no longer below steps / 100. This branch posts
                    // nothing further, so the animation stops here. Below the goal, the exact
                    // count replaces the rounded-down animated one.
                    if (steps < targetSteps) {
                        todaySteps.setText(String.valueOf(utils.numberFormatter(steps)));
                        points_progress_bar.setPercent((float) (progressvalue * 0.01));

                    } else {

                        // At or above the goal, the success image fades from alpha 0.01 to 1 over
                        // 1000 ms after a 10 ms offset and keeps its end state through
                        // setFillAfter, while the count and circle are hidden.
                        final AlphaAnimation anim = new AlphaAnimation(0.01f, 1.0f);
                        anim.setDuration(1000);
                        anim.setStartOffset(10);
                        anim.setFillAfter(true);
                        successImg.startAnimation(anim);
                        successImg.setVisibility(View.VISIBLE);
                        todaySteps.setVisibility(View.GONE);
                        points_progress_bar.setVisibility(View.GONE);
                    }

                    // Clamped so that a total above the goal shows 0 remaining instead of a
                    // negative number.
                    todayStepsRemaining.setText(String.valueOf(utils.numberFormatter((targetSteps - steps) > 0 ? (targetSteps - steps) : 0)));

                    todayStepsSmall.setText(String.valueOf(utils.numberFormatter(steps)));

                    // Updates the last stored entry when it is from today. Otherwise
                    // it appends a new entry. The stored progress is in hundreds of steps, so
                    // 4,350 steps is saved as 43.
                    if (stepProgressArrayListModel.getStepProgressModels().size() != 0
                            && DateFormat.getDateInstance().format(stepProgressArrayListModel.getStepProgressModels().get(stepProgressArrayListModel.getStepProgressModels().size() - 1)
                            .getDate()).equals(DateFormat.getDateInstance().format(new Date()))) {
                        stepProgressArrayListModel.getStepProgressModels().get(stepProgressArrayListModel.getStepProgressModels().size() - 1)
                                .setProgress(progressvalue);

                    } else {
                        // Appends to the list read in initUI and sets it back on the model, so
                        // earlier days stay in the saved progress.
                        SPM_StepProgressModel model = new SPM_StepProgressModel();
                        model.setDate(new Date());
                        model.setProgress(progressvalue);
                        stepProgressModels.add(model);
                        stepProgressArrayListModel.setStepProgressModels(stepProgressModels);
                    }

                    AppPreferences.saveStepProgressArrayListModel(FitnessRecordScreen.this, stepProgressArrayListModel);


                }
            }
        };
        // The first frame also waits 10 ms, so this method returns before any view changes.
        handler.postDelayed(runnable, 10);
    }

    /**
     * Builds a {@link DataSet} with a step count data point covering the last hour.
     */
    private DataSet insertFitnessData() {
        Log.i(TAG, "Creating a new data insert request.");

        // Set a start and end time for our data, using a start time of 1 hour before this moment.
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        // Calendar.add rolls back across midnight when needed, so just after 00:00 the start time
        // falls on the previous day.
        cal.add(Calendar.HOUR_OF_DAY, -1);
        long startTime = cal.getTimeInMillis();

        // Create a data source
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(this)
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
        // Writes the 950-step value into the point's step field before the point is added to the
        // set.
        dataPoint.getValue(Field.FIELD_STEPS).setInt(stepCountDelta);
        dataSet.add(dataPoint);

        return dataSet;
    }

    /**
     * Return a {@link DataReadRequest} for step counts and activity summaries, bucketed by day.
     */
    public static DataReadRequest queryFitnessData() {
        // Setting a start and end date using a range of 1 day before this moment.
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        // Adding -1 to DAY_OF_WEEK moves the calendar back one whole day, the same as DAY_OF_YEAR
        // would.
        cal.add(Calendar.DAY_OF_WEEK, -1);
        long startTime = cal.getTimeInMillis();

        DateFormat dateFormat = DateFormat.getDateInstance();
        Log.i(TAG, "Range Start: " + dateFormat.format(startTime));
        Log.i(TAG, "Range End: " + dateFormat.format(endTime));

        // Aggregates raw step deltas into step totals and activity segments into activity
        // summaries, grouped into one-day buckets over the window.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_ACTIVITY_SEGMENT, DataType.AGGREGATE_ACTIVITY_SUMMARY)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        return readRequest;
    }

    /**
     * onAdClosed runs the action picked by googleadd_id, where 0 reopens the weight dialog, and
     * then requests another interstitial so that one can load for the next tap.
     */
    class InterstitialAdListener2 extends AdListener {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClosed() {
            if (googleadd_id == 0) {
                setTargetWeightDialog();
            } else if (googleadd_id == 1) {

            } else if (googleadd_id == 2) {
            }

            requestNewInterstitial();
        }
    }

    /**
     * Binds the dialog's two fields to CurrentWeight and targetWeight, which WeightSaveCallback
     * reads, so that callback depends on this method having built the dialog. Only the target is
     * prefilled from preferences; the current-weight box starts empty.
     */
    public void setTargetWeightDialog() {

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.cdw_custom_dialog_weight, false)
                .positiveText("OK")
                .negativeText("Cancel")
                .neutralText("Reset data")
                .onPositive(new WeightSaveCallback())
                .onNeutral(new WeightResetCallback())
                .build();


        CurrentWeight = (EditText) dialog.findViewById(R.id.CurrentWeight);
        targetWeight = (EditText) dialog.findViewById(R.id.targetWeight);

        targetWeight.setText(String.valueOf(AppPreferences.getTargetWeight(FitnessRecordScreen.this)));

        dialog.show();

    }

    class WeightResetCallback implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            confirmResetWeights();
            dialog.dismiss();
        }
    }

    class SilentConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
        @Override
        public void onConnectionFailed(ConnectionResult result) {

        }
    }

    /**
     * Checks the target and current weights independently, so a valid target is saved even when
     * the current weight is refused, and the other way round. Each value is refused when empty,
     * when it starts with "." or "0.", or when it is 500 or more: "0.5" and "500" fail, while
     * "72.5" passes. A valid current weight is passed to setMySavedWeights as text.
     */
    class WeightSaveCallback implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            boolean flag = false;
            if (targetWeight.getText().length() == 0 ||
                    targetWeight.getText().toString().startsWith(".") ||
                    targetWeight.getText().toString().startsWith(".0") || targetWeight.getText().toString().startsWith("0.") ||
                    Float.parseFloat(targetWeight.getText().toString()) >= 500)
                targetWeight.setError("Enter Valid Weight in Kg");
            else {
                AppPreferences.setTargetWeight(getApplicationContext(), Float.parseFloat(targetWeight.getText().toString()));
            }
            if (CurrentWeight.getText().length() == 0 ||
                    CurrentWeight.getText().toString().startsWith(".") ||
                    CurrentWeight.getText().toString().startsWith(".0") || CurrentWeight.getText().toString().startsWith("0.") ||
                    Float.parseFloat(CurrentWeight.getText().toString()) >= 500)
                CurrentWeight.setError("Enter Valid Weight in Kg");
            else {
                flag = true;
                AppPreferences.setMySavedWeights(getApplicationContext(), CurrentWeight.getText().toString());
            }
            // The chart, its target line and BMI are rebuilt only when a current weight was saved.
            if (flag)
                setupChart();

        }

    }

    /**
     * Weights are deleted only from the positive button, through DeleteDataClickListener; the
     * negative button just closes the alert.
     */
    private void confirmResetWeights() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Are you sure?")
                .setMessage("Weight History will be Lost?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DeleteDataClickListener());
        builder
                .create()
                .show();
    }

    private void confirmResetHeight() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Are you sure?")
                .setMessage("Height History will be Lost?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writing 0 puts the height at or below the 15 threshold, so
                        // setUpHeightData shows the no-record view and setUpBMI hides the BMI
                        // card.
                        AppPreferences.setHeight(FitnessRecordScreen.this, 0);
                        setUpHeightData();

                    }
                });

        builder
                .create()
                .show();
    }

    class DeleteDataClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            deleteData();
        }
    }

    /**
     * After clearing, setupChart rebuilds the chart, and setData shows the no-record view when the
     * saved-weight getter returns null.
     */
    private void deleteData() {
        AppPreferences.ClearMySavedWeights(this);
        setupChart();

    }

    /**
     * Runs from onCreate and again after each weight save or reset, so the target line is re-read
     * from preferences every time. The left axis is fixed from 20 to 200, with red Danger lines at
     * 20 and 150 and a green dashed Target line at the stored target weight.
     */
    private void setupChart() {

        mChart = findViewById(R.id.chart1);

        // no description text
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.getXAxis().setEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);


        float target_weight = AppPreferences.getTargetWeight(this);
        LimitLine ll1 = new LimitLine(target_weight, "Target");
        ll1.setLineWidth(2f);
        ll1.setLineColor(Color.GREEN);
        ll1.setTextColor(Color.BLACK);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(7);

        LimitLine ll2 = new LimitLine(150f, "Danger");
        ll2.setLineWidth(2f);
        ll2.setLineColor(Color.RED);
        ll2.setTextColor(Color.RED);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll2.setTextSize(7);

        LimitLine ll3 = new LimitLine(20f, "Danger");
        ll3.setLineWidth(2f);
        ll3.setLineColor(Color.RED);
        ll3.setTextColor(Color.RED);
        ll3.enableDashedLine(10f, 10f, 0f);
        ll3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll3.setTextSize(7);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll3);
        leftAxis.addLimitLine(ll2);
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(20f);
        leftAxis.setDrawZeroLine(false);
        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);
        mChart.getAxisRight().setEnabled(false);

        generateDefaultData();
    }


    /**
     * Refreshes BMI from the saved weights, loads the chart entries, then animates the x axis over
     * 1500 ms.
     */
    private void generateDefaultData() {
        setUpBMI();
        setData();
        mChart.animateX(1500);
        Legend l = mChart.getLegend();

        // draw legend entries as lines
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * count stays 0 when no weights are saved, so no entries are built. Otherwise the list is
     * reversed, so element 0 of the stored list becomes the last chart point and supplies the
     * current-weight label. Entries use their list index as x, so three weights plot at x = 0, 1
     * and 2.
     */
    private void setData() {
        int count = 0;
        ArrayList<Entry> values = new ArrayList<Entry>();

        if (AppPreferences.getMySavedWeights(FitnessRecordScreen.this) != null) {

            noRecord.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);
            weightInfoLay.setVisibility(View.VISIBLE);
            count = AppPreferences.getMySavedWeights(FitnessRecordScreen.this).size();
        } else {
            noRecord.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
            weightInfoLay.setVisibility(View.GONE);
        }

        if (AppPreferences.getMySavedWeights(FitnessRecordScreen.this) != null && AppPreferences.getMySavedWeights(FitnessRecordScreen.this).size() != 0) {

            weightDataList.clear();
            weightDataList = AppPreferences.getMySavedWeights(FitnessRecordScreen.this);
            Collections.reverse(weightDataList);

            for (int i = 0; i < count; i++) {
                Float val = Float.parseFloat(weightDataList.get(i));

                values.add(new Entry(i, val));
            }

            // A parse failure in either label is printed and leaves both labels as they were.
            try {
                currentWeight.setText(Float.parseFloat(weightDataList.get(weightDataList.size() - 1)) + " kg");
                targetWeightTv.setText(String.valueOf(AppPreferences.getTargetWeight(FitnessRecordScreen.this)) + " kg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // reuse the existing dataset if the chart already has one

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            // Both notify calls follow the value swap, one for the data and one for the chart, so
            // it redraws with the new entries.
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            // First build only; this styling persists because later calls replace just the values.
            LineDataSet set1;

            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            set1.enableDashedLine(10, 5, 0);
            set1.enableDashedHighlightLine(10, 5, 0);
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

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }
    }

    /**
     * Registers this activity as the calendar listener, sets the view's display options, and
     * redraws it with updateView.
     */
    private void initializeCalender() {

        // Find the calendar view
        final CVF_CalendarView robotoCalendarPicker = findViewById(R.id.robotoCalendarPicker);
        // Add the calendar listener
        robotoCalendarPicker.setRobotoCalendarListener(this);

        robotoCalendarPicker.setShortWeekDays(false);

        robotoCalendarPicker.showDateTitle(true);
        robotoCalendarPicker.updateView();

    }

    /**
     * These three listener callbacks have empty bodies, so calendar interaction leaves this screen
     * unchanged.
     */
    @Override
    public void onDaySelected(Calendar calendar, int value) {


    }

    @Override
    public void onLeftButtonClick() {


    }

    @Override
    public void onRightButtonClick() {

    }


    /**
     * A lone "." does not count as the single digit, so focus stays in the feet box.
     */
    class FeetTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // move focus to the inches field once a single feet digit is entered
            if (heightET.getText().toString().length() == 1 && !heightET.getText().toString().startsWith(".")) {

                heightET2.requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Flags a lone "." or any value above 11 as it is typed, such as "11.5". It only sets an error
     * and never blocks the text itself.
     */
    class InchesTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                if (s.toString().equals(".")) {
                    heightET2.setError("Invalid");
                } else if (Float.valueOf(s.toString()) > 11) {
                    heightET2.setError("Invalid");
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
