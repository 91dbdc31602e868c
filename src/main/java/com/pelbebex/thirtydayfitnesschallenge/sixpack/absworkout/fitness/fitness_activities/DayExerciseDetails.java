/*
 * Shows one day's exercise list. It reads the day number from the launching intent, puts it in the
 * title, and builds that day's exercises from two JSON assets: a per-day plan and a shared
 * exercise catalogue. The six parallel lists filled in getData are saved through AppPreferences as
 * one AEDOD_Fitness_allExercisesDataOfDay, which ExerciseScreen later reads back for titles and
 * the exercise count. onCreate calls initViews before getData because getData adds to the lists
 * that initViews creates. A banner and an interstitial ad start loading on create, goBtn opens
 * ExerciseScreen, and back returns to DashBoardScreen.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.activities_adapters.Fitness_Exercise_Adapter;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models.AEDOD_Fitness_allExercisesDataOfDay;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.Constants;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.JsonHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DayExerciseDetails extends AppCompatActivity implements View.OnClickListener {


    private ListView exeItemsLV;

    private Fitness_Exercise_Adapter exerciseItemsAdapter;

    /**
     * Day number from the "DAY_NO" extra, 0 when the extra is absent. getData uses day_no - 1 as
     * the plan index, so day 1 reads the first plan entry.
     */
    int day_no = 0;
    RelativeLayout goBtn;

    /**
     * Parallel lists: entry i of each list describes the same exercise, in plan order. initViews
     * creates them and getData fills them.
     */
    ArrayList<String> exeTitle;
    ArrayList<String> timeValueEx;
    ArrayList<String> imgUrl;
    ArrayList<String> description;
    ArrayList<String> videoUrl;
    ArrayList<String> isDuration;
    private AdView adView;
    private LinearLayout nativeAdContainer;

    /**
     * Holds the parallel lists and is saved to preferences at the end of getData.
     */
    public AEDOD_Fitness_allExercisesDataOfDay allExercisesDataOfDay;
    private final static String TAG = DayExerciseDetails.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.addf_day_details);

        loadFbBanner(this,findViewById(R.id.banner_container));

        LOADINT();
        // Read before setDay_no and getData, which both depend on it.
        day_no = getIntent().getIntExtra("DAY_NO", 0);

        allExercisesDataOfDay = new AEDOD_Fitness_allExercisesDataOfDay();
        setDay_no(day_no);
        // Must run before getData, which adds to the lists created here.
        initViews();
        getData();
        initAdapter();
    }

    /**
     * Creates a BANNER_HEIGHT_90 banner for the fb_banner2 placement, starts loading it and
     * appends the view to the given layout. The view is kept in adView so onDestroy can destroy
     * it.
     */
    public void loadFbBanner(Activity activity, LinearLayout linearLayout){

        adView = new AdView(activity, activity.getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_90);
        adView.loadAd();

        adView.buildLoadAdConfig().withAdListener( new AdListener(){

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        linearLayout.addView(adView);

    }

    /**
     * Picks this day's plan entry. For each planned item it takes isDuration and time from the
     * plan, and title, image, description and video from the catalogue object at position exe_id.
     * A JSONException, such as a missing key or the index -1 produced by day 0, is caught and
     * printed. The save comes after the loop, so any failure means nothing is saved.
     */
    private void getData() {
        try {

            JSONArray json_data = new JSONArray(JsonHelper.loadJSONFromAsset(DayExerciseDetails.this, Constants.FullBodyExercises));
            JSONArray json_ex = new JSONArray(JsonHelper.loadJSONFromAsset(DayExerciseDetails.this, Constants.AllExercises));

            JSONObject json_object = json_data.getJSONObject(day_no - 1);
            JSONArray jsonArray = json_object.getJSONArray("exercise");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json_main = jsonArray.getJSONObject(i);

                // exe_id is a position in the catalogue array, not a key: exe_id "3" selects the
                // fourth catalogue object.
                JSONObject jsonObject = json_ex.getJSONObject(Integer.parseInt(json_main.getString("exe_id")));

                String isDur = json_main.getString("isDuration");
                String timeValue = json_main.getString("time");
                String t = jsonObject.getString("title");
                String imguri = jsonObject.getString("imgUrl");
                String descrp = jsonObject.getString("description");
                String vidurl = jsonObject.getString("videoURL");

                isDuration.add(isDur);
                // The stored time is the plan time raised by the booster percentage and truncated
                // to int. Time 30 with booster 25 gives 30 + (int)(0.25 * 30) = 30 + 7 = 37, and
                // booster 0 leaves the time unchanged.
                timeValueEx.add(String.valueOf(Integer.parseInt(timeValue)+(int)(AppPreferences.getExerciseBooster(DayExerciseDetails.this) / 100f * Integer
                    .parseInt(timeValue))));
                exeTitle.add(t);
                imgUrl.add(imguri);
                description.add(descrp);
                videoUrl.add(vidurl);

            }

            allExercisesDataOfDay.setExeTitle(exeTitle);
            allExercisesDataOfDay.setIsDuration(isDuration);
            allExercisesDataOfDay.setTimeValueEx(timeValueEx);
            allExercisesDataOfDay.setImgUrl(imgUrl);
            allExercisesDataOfDay.setDescription(description);
            allExercisesDataOfDay.setVideoUrl(videoUrl);
            // Saving here is how the day's data reaches ExerciseScreen, which reads titles and the
            // item count from preferences, not from the intent.
            AppPreferences.saveAllExercisesDataOfDay(DayExerciseDetails.this, allExercisesDataOfDay);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        exeItemsLV = findViewById(R.id.exeItemsLV);
        // A null divider removes the lines between rows.
        exeItemsLV.setDivider(null);
        exerciseItemsAdapter = new Fitness_Exercise_Adapter(this, 0, day_no);
        exeItemsLV.setAdapter(exerciseItemsAdapter);
    }

    private void initViews() {
        goBtn = findViewById(R.id.goBtn);

        exeTitle = new ArrayList<>();
        timeValueEx = new ArrayList<>();
        isDuration = new ArrayList<>();
        imgUrl = new ArrayList<>();
        description = new ArrayList<>();
        videoUrl = new ArrayList<>();


    }

    @Override
    public void onClick(View v) {
        // Only goBtn is handled. It opens ExerciseScreen for this day and then tries the
        // interstitial, which does nothing if the ad is not ready.
        switch (v.getId()) {

            case R.id.goBtn:
                rightToLeftAnim();
                showInterstitialAd();
                break;

        }
    }

    /**
     * Creates the fbintertital4 interstitial and starts loading it with a listener that only logs.
     * It runs first in onCreate so the ad has time to load, and onDestroy needs interstitialAd to
     * be set.
     */
    public void LOADINT() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital4));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    private InterstitialAd interstitialAd;
    /**
     * Shows the interstitial only when it exists, has loaded and is still valid; otherwise it
     * returns without effect.
     */
    private void showInterstitialAd() {

        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return;
        }
        // Do not show an ad that is expired or invalidated
        if (interstitialAd.isAdInvalidated()) {
            return;
        }
        // Show the ad
        interstitialAd.show();
    }


    protected void onPause() {
        // Stores 3 as the screen state; ExerciseScreen stores 4 in its own onPause.
        AppPreferences.setScreenState(this, 3);
        super.onPause();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. leftToRightAnim then opens DashBoardScreen
        // with the back slide.
        super.onBackPressed();
        leftToRightAnim();
    }

    /**
     * Opens ExerciseScreen for the same day with the forward slide. This activity is not finished,
     * so it stays on the back stack.
     */
    private void rightToLeftAnim() {
        Intent intent = new Intent(this, ExerciseScreen.class);
        intent.putExtra("DAY_NO", day_no);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }

    /**
     * Opens DashBoardScreen with the back slide and finishes this screen.
     */
    private void leftToRightAnim() {
        Intent intent = new Intent(this, DashBoardScreen.class);
        startActivity(intent);
        overridePendingTransition(R.anim.left_to_right_onback, R.anim.right_to_left_onback);
        finish();
    }

    @Override
    protected void onDestroy() {
        // adView and interstitialAd are both created in onCreate, so they are set by the time this
        // runs.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Only sets the title, so day 5 gives "Day 5". The day_no field is assigned in onCreate, not
     * here.
     */
    private void setDay_no(int day_no) {
        setTitle("Day " + day_no);
    }

    public void backToParent() {
        leftToRightAnim();
    }
}
