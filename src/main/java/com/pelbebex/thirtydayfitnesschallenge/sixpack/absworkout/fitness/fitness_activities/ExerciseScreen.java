/*
 * Runs one day's workout as a pager of exercises alternating with timed rests. The titles and
 * exercise count come from the day data that DayExerciseDetails saved through AppPreferences, and
 * count and viewPagerIndex track the current exercise and page. A done tap starts a rest of about
 * 15 seconds driven by two Handler loops: ProgressBarTask fills the circle and then advances the
 * page, while RestCountdownTask counts seconds and speaks cues. A second tap during a rest skips
 * it, and a tap on the last exercise opens FitnessRewardScreen. Back steps one page back or, on
 * the first page, asks whether to quit.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.CTWF_CustomTextView;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.SMF_SocialManager;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.vrutti_viewpager.CSA_CustomSwipeAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;

import java.util.Locale;

public class ExerciseScreen extends AppCompatActivity {
    private final static String TAG = ExerciseScreen.class.getSimpleName();
    ImageView tricepImg;
    /**
     * Index of the current exercise in the saved title list. It moves in step with viewPagerIndex
     * in swipe and swipeReverse.
     */
    int count = 0;
    int day_no = 0;
    /**
     * True while a rest is running. The first done tap sets it, and resetProgressbar and
     * swipeReverse clear it; it decides what the next done tap does.
     */
    boolean flag = false;
    MagicProgressCircle magicProgressBar;
    CTWF_CustomTextView restTimeSecTV;
    /**
     * Created on the thread that builds the activity, the main thread, so posted tasks run there
     * and may touch views. handler drives the progress circle and handler1 drives the seconds.
     */
    Handler handler = new Handler();
    Handler handler1 = new Handler();
    boolean isRunning = false;
    Runnable runnableProgressbar;
    Runnable runnableSeconds;
    FloatingActionButton excDoneBtn;
    TextView nextExeTV;
    int no_of_exercise_items = 0;
    RelativeLayout activity_excercise;
    RelativeLayout restLayout;
    CSA_CustomSwipeAdapter customSwipeAdapter;
    ViewPager viewPager;
    /**
     * Seconds left in the rest; resetSeconds sets it back to 15.
     */
    int restSecs = 15;
    /**
     * Progress circle fraction from 0 to 1, raised by 0.01 every 150 ms tick. A full rest
     * therefore takes roughly 100 ticks, about 15 seconds.
     */
    private float timeout = 0;
    int viewPagerIndex = 0;
    TextView titleTv;
    TextToSpeech tts;
    String nextExe;
    protected PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.afitness_excercise);

        LOADINT();
        day_no = getIntent().getIntExtra("DAY_NO", 0);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, during the workout. onDestroy
        // releases it.
        this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        wakeLock.acquire();

        initViews();
        intitViewPager();
        // Needs at least one saved exercise. The title starts at the first one, which matches
        // count 0.
        setTitle(AppPreferences.getAllExercisesDataOfDay(this).getExeTitle().get(0));

    }

    /**
     * Loads the fbintertital4 interstitial with a listener that only logs. It is shown only after
     * the last exercise is done.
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

    private void intitViewPager() {
        restLayout = findViewById(R.id.restLayout);
        viewPager = findViewById(R.id.viewPager);
        titleTv = findViewById(R.id.titleTv);
        activity_excercise = findViewById(R.id.activity_excercise);
        customSwipeAdapter = new CSA_CustomSwipeAdapter(this, day_no);
        viewPager.setAdapter(customSwipeAdapter);
    }


    /**
     * Switches to the rest view and schedules the next progress tick 150 ms later. ProgressBarTask
     * calls this again on each tick, so runnableProgressbar always holds the pending task, which
     * is the one removeHandlers cancels.
     */
    private void runProgressBar() {
        restLayout.setVisibility(View.VISIBLE);
        activity_excercise.setBackgroundColor(getResources().getColor(R.color.darkgray));
        viewPager.setVisibility(View.GONE);
        runnableProgressbar = new ProgressBarTask();
        handler.postDelayed(runnableProgressbar, 150);

    }

    class ProgressBarTask implements Runnable {

        @Override
        public void run() {
            // Until the circle is full, each tick raises it by 1% and schedules the next tick.
            // Once it is full, resetProgressbar ends the rest and moves to the next exercise.
            if (timeout < 1.0f) {
                isRunning = true;
                timeout += 0.01f;
                magicProgressBar.setPercent(timeout);
                runProgressBar();
            } else {
                resetProgressbar();
            }
        }
    }

    /**
     * Ends a rest: it sets the tick icon, clears flag and timeout, and empties the circle. swipe
     * then advances the page and title, and the done button is shown.
     */
    private void resetProgressbar() {
        changeIconToTick();
        flag = false;
        isRunning = false;
        timeout = 0f;
        magicProgressBar.setPercent(timeout);
        swipe();
        excDoneBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Schedules one countdown tick 1 s later. Each tick with seconds left calls this again, so
     * runnableSeconds always holds the pending task.
     */
    private void sec_loading() {
        runnableSeconds = new RestCountdownTask();
        handler1.postDelayed(runnableSeconds, 1000);
    }

    class RestCountdownTask implements Runnable {

        @Override
        public void run() {
            // Starting from 15, each tick drops one second and speaks at fixed points: "Rest Time"
            // at 14, the next exercise at 12, then 3, 2, 1 and "Go" at 0. The tick that reaches 0
            // still reschedules, so one more tick a second later takes the else branch and resets
            // to 15.
            if (restSecs != 0) {
                restSecs -= 1;
                restTimeSecTV.setText(String.valueOf(restSecs));
                if (restSecs == 14) {
                    speakText("Rest Time");
                }

                if (restSecs == 12) {
                    // The adapter is asked with the current page index, which is read before swipe
                    // moves it.
                    nextExe = customSwipeAdapter.getNextExerciseName(viewPagerIndex);
                    speakText("Next Exercise is " + nextExe);
                    nextExeTV.setText("Next Exercise is" + "\n" + nextExe);
                }

                if (restSecs == 3) {
                    speakText("Three");
                }
                if (restSecs == 2) {
                    speakText("Two");
                }
                if (restSecs == 1) {
                    speakText("One");
                }
                if (restSecs == 0) {
                    speakText("Go");
                }
                sec_loading();
            } else {
                resetSeconds();
            }
        }
    }

    /**
     * Restores the 15-second start and clears the next-exercise text. It does not cancel a
     * scheduled tick, so callers call removeHandlers first when they need that.
     */
    private void resetSeconds() {
        restSecs = 15;
        nextExeTV.setText("Next Exercise is" + "\n");
        restTimeSecTV.setText(String.valueOf(restSecs));
    }


    private void initViews() {
        // Exercise count from the saved day data; the done button uses it to detect the last
        // exercise.
        no_of_exercise_items = AppPreferences.getAllExercisesDataOfDay(this).getExeTitle().size();
        tricepImg = findViewById(R.id.tricepImg);
        excDoneBtn = findViewById(R.id.excDoneBtn);
        restTimeSecTV = findViewById(R.id.restTimeSecTV);
        magicProgressBar = findViewById(R.id.magicProgressBar);
        nextExeTV = findViewById(R.id.nextExeTV);
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener());
        excDoneBtn.setOnClickListener(new ExerciseDoneClickListener());
    }

    class TtsInitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            if (status != TextToSpeech.ERROR) {
                tts.setLanguage(Locale.UK);
            }
        }
    }

    /**
     * Handles the done button in three cases. Before the last exercise with no rest running, it
     * starts both timers and sets flag. During a rest, it cancels the timers, and resetProgressbar
     * skips straight to the next exercise. On the last exercise (count == n - 1) it opens the
     * reward screen. With 3 exercises, taps at count 0 and 1 start rests and a tap at count 2
     * finishes.
     */
    class ExerciseDoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Keeping count below n - 1 here means the count + 1 in swipe is still a valid title
            // index.
            if (count < no_of_exercise_items - 1) {
                if (flag == true) {
                    activity_excercise.setBackgroundColor(getResources().getColor(R.color.darkgray));
                    restLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    removeHandlers();
                    resetSeconds();
                    resetProgressbar();
                    changeIconToTick();
                    flag = false;
                } else {
                    changeIconToNext();
                    activity_excercise.setBackgroundColor(Color.WHITE);
                    restLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    // runProgressBar overrides the visibility set just above, so the rest view is
                    // what ends up showing.
                    runProgressBar();
                    sec_loading();
                    changeIconToNext();
                    flag = true;
                }
            } else if (count < no_of_exercise_items) {
                gotoCongrats_Activity();
                showInterstitialAd();
            }
        }
    }


    /**
     * Cancels the pending progress and countdown ticks. Each tick replaces the stored runnable, so
     * these references always point to the one currently queued.
     */
    private void removeHandlers() {
        handler.removeCallbacks(runnableProgressbar);
        handler1.removeCallbacks(runnableSeconds);
    }

    /**
     * Opens FitnessRewardScreen for this day with the forward slide and finishes this screen.
     */
    private void gotoCongrats_Activity() {
        Intent intent = new Intent(this, FitnessRewardScreen.class);
        intent.putExtra("DAY_NO", day_no);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        finish();
    }

    private void changeIconToNext() {
        excDoneBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_next));
    }

    private void changeIconToTick() {
        excDoneBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick));
    }

    /**
     * Returns to DayExerciseDetails for the same day with the back slide and finishes this screen;
     * the quit dialog's YES button calls it.
     */
    private void leftToRightAnim() {
        Intent intent = new Intent(this, DayExerciseDetails.class);
        intent.putExtra("DAY_NO", day_no);
        startActivity(intent);
        overridePendingTransition(R.anim.left_to_right_onback, R.anim.right_to_left_onback);
        finish();
    }


    /**
     * Back never finishes the activity directly. It steps one page back, and only on the first
     * page does it ask whether to quit; Yes finishes it.
     */
    public void onBackPressed() {
        swipeReverse();
    }


    /**
     * NO only closes the dialog, RATE APP calls SMF_SocialManager.rateUs, and YES leaves through
     * leftToRightAnim.
     */
    private void confirmQuit() {
        new AlertDialog.Builder(this)
                .setTitle("Confirm")
                .setMessage("Are you sure to leave this exercise?")
                .setNegativeButton("NO", null)
                .setNeutralButton("RATE APP", new RateAppClickListener())
                .setPositiveButton("YES", new ConfirmQuitClickListener())
                .create().show();
    }

    class RateAppClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            SMF_SocialManager.rateUs(ExerciseScreen.this);
        }
    }

    class ConfirmQuitClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            leftToRightAnim();
        }
    }

    /**
     * Stores screen state 4 and stops both timer loops so they do not run while paused.
     */
    protected void onPause() {
        AppPreferences.setScreenState(this, 4);
        removeHandlers();
        Bundle outState = new Bundle();
        outState.putInt("DAY_NO", day_no);
        onSaveInstanceState(outState);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the wake lock acquired in onCreate and shuts down the text-to-speech engine.
        wakeLock.release();
        tts.shutdown();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Shows the pager and moves one page and one title forward. The check lets viewPagerIndex grow
     * up to getCount(), and count advances with it as the title index.
     */
    public void swipe() {
        activity_excercise.setBackgroundColor(Color.WHITE);
        restLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        if (viewPagerIndex < customSwipeAdapter.getCount()) {
            viewPagerIndex += 1;
            viewPager.setCurrentItem(viewPagerIndex);
            count += 1;
            setTitle(AppPreferences.getAllExercisesDataOfDay(this).getExeTitle().get(count));

        }
    }

    public void swipeReverse() {
        // Back also ends a running rest, so its timers cannot swipe forward afterwards.
        removeHandlers();
        resetSeconds();
        timeout = 0f;
        flag = false;
        changeIconToTick();
        activity_excercise.setBackgroundColor(Color.WHITE);
        restLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        // On page 0 there is no page to step back to, so the quit dialog opens instead.
        if (viewPagerIndex > 0) {
            viewPagerIndex -= 1;
            viewPager.setCurrentItem(viewPagerIndex);
            count -= 1;
            setTitle(AppPreferences.getAllExercisesDataOfDay(this).getExeTitle().get(count));
        } else {
            confirmQuit();
        }
    }


    public void speakText(String msg) {
        // QUEUE_FLUSH drops any phrase still being spoken, so each cue replaces the one before it.
        tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Does the same as pressing back.
     */
    public void backToParent(View view) {
        swipeReverse();
    }

}
