/*
 * Home screen fragment with eight plan entries, each a tappable layout paired with a circular
 * progress bar filled from stored completed-day counts. When the view is created, it starts
 * loading two Facebook interstitial ads, looks up and wires the views, fills the progress bars,
 * and asks the alarm setter for its two-day notification. Both ads are destroyed with the view.
 * Tapping a plan stores its Constants key as the exercise booster, opens DashBoardScreen, and then
 * shows one of the two ads if that ad is ready: the *1 plans use the first ad and the *2 plans the
 * second. The weight row opens the weight graph screen.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.activities_fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.DashBoardScreen;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_alarmSetter.Fitness_NotificationAlarmSetter;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.Constants;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.StackManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;

public class Fitness_HomeFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "ContentValues";

    MagicProgressCircle PBarE1;
    MagicProgressCircle PBarE2;
    MagicProgressCircle PBarM1;
    MagicProgressCircle PBarM2;
    MagicProgressCircle PBarH1;
    MagicProgressCircle PBarH2;
    MagicProgressCircle PBarEX1;
    MagicProgressCircle PBarEX2;

    LinearLayout LayE1;
    LinearLayout LayE2;
    LinearLayout LayM1;
    LinearLayout LayM2;
    LinearLayout LayH1;
    LinearLayout LayH2;
    LinearLayout LayEX1;
    LinearLayout LayEX2;
    TextView weightTV;

    private View fragmentView;
    EditText editText_wight;
    RelativeLayout enterWeight;
    /**
     * Loaded in LOADINT and shown on E1, M1, H1 and EX1 clicks; it is created in onCreateView and
     * destroyed in onDestroyView.
     */
    private InterstitialAd interstitialAd;
    /**
     * Loaded in LOADINT1 and shown on E2, M2, H2 and EX2 clicks, independently of the first ad.
     */
    private InterstitialAd interstitialAd1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because initViews and setAllProgreBars look up every view inside
        // fragmentView.
        fragmentView = inflater.inflate(R.layout.activity_planes, container, false);

        // Both ads start loading asynchronously each time the view is created, so a tap before a
        // load finishes shows no ad.
        LOADINT();
        LOADINT1();

        // init UI
        initViews();
        // Must follow initViews, which assigns the progress bar fields; before that call they are
        // still null.
        setAllProgreBars(); // set Progress bars
        // alarm settings
        Fitness_NotificationAlarmSetter.setTwoDaysNotificationAlarm(getActivity());
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // Both ads exist here because onCreateView creates them, and destroying them with the view
        // releases them before the next onCreateView builds fresh ones.
        interstitialAd.destroy();
        interstitialAd1.destroy();
        super.onDestroyView();
    }


    /**
     * Stores the reminder time and schedules the notification without checking the switch status;
     * initViews calls it only when no hour is stored and turns the switch on right after.
     */
    private void setAlarm_in_SharedPref(int h, int m) {
        AppPreferences.setAlarm_Hour(getActivity(), h);
        AppPreferences.setAlarm_Min(getActivity(), m);
        Fitness_NotificationAlarmSetter.setNotificationAlarm(getActivity(), h, m);
    }

    /**
     * Creates the first interstitial from the fbintertital2 string resource and starts loading it;
     * the listener only logs lifecycle events, so whether the ad shows depends solely on
     * showInterstitialAd checking isAdLoaded.
     */
    public void LOADINT() {
        this.interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.fbintertital2));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Shows the first ad only when it has finished loading and has not been invalidated; otherwise
     * it returns silently, leaving the navigation already started in onClick unaffected.
     */
    private void showInterstitialAd() {
        // Check if interstitialAd has been loaded successfully
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return;
        }
        // Check if ad is already expired or invalidated, and do not show ad if that is the case.
        if (interstitialAd.isAdInvalidated()) {
            return;
        }
        // Show the ad
        interstitialAd.show();
    }

    /**
     * Same as LOADINT but for the second ad, built from the fbintertital1 resource; the two ads
     * load independently of each other.
     */
    public void LOADINT1() {
        this.interstitialAd1 = new InterstitialAd(getActivity(), getResources().getString(R.string.fbintertital1));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        interstitialAd1.loadAd(
                interstitialAd1.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Counterpart of showInterstitialAd for the second ad, with the same loaded and invalidated
     * checks.
     */
    private void showInterstitialAd1() {
        // Check if interstitialAd has been loaded successfully
        if (interstitialAd1 == null || !interstitialAd1.isAdLoaded()) {
            return;
        }
        // Check if ad is already expired or invalidated, and do not show ad if that is the case.
        if (interstitialAd1.isAdInvalidated()) {
            return;
        }
        // Show the ad
        interstitialAd1.show();
    }

    /**
     * initialize the UI
     */
    private void initViews() {

        // set alarm for first time
        if (AppPreferences.getAlarm_Hour(getActivity()) < 0) {
            // An hour of -1 means never set. The alarm is stored and scheduled for 8:00,
            // and the reminder switch status is set to 1.
            setAlarm_in_SharedPref(8, 0);
            AppPreferences.setSwitchStatus(getActivity(), 1);
        }

        PBarE1 = fragmentView.findViewById(R.id.magicProgressBarE1);
        PBarE2 = fragmentView.findViewById(R.id.magicProgressBarE2);
        PBarM1 = fragmentView.findViewById(R.id.magicProgressBarM1);
        PBarM2 = fragmentView.findViewById(R.id.magicProgressBarM2);
        PBarH1 = fragmentView.findViewById(R.id.magicProgressBarH1);
        PBarH2 = fragmentView.findViewById(R.id.magicProgressBarH2);
        PBarEX1 = fragmentView.findViewById(R.id.magicProgressBarEX1);
        PBarEX2 = fragmentView.findViewById(R.id.magicProgressBarEX2);

        LayE1 = fragmentView.findViewById(R.id.btnE1);
        LayE2 = fragmentView.findViewById(R.id.btnE2);
        LayM1 = fragmentView.findViewById(R.id.btnM1);
        LayM2 = fragmentView.findViewById(R.id.btnM2);
        LayH1 = fragmentView.findViewById(R.id.btnH1);
        LayH2 = fragmentView.findViewById(R.id.btnH2);
        LayEX1 = fragmentView.findViewById(R.id.btnEX1);
        LayEX2 = fragmentView.findViewById(R.id.btnEX2);

        // Every plan layout shares this fragment's onClick, which tells them apart by view id.
        LayE1.setOnClickListener(this);
        LayE2.setOnClickListener(this);
        LayM1.setOnClickListener(this);
        LayM2.setOnClickListener(this);
        LayH1.setOnClickListener(this);
        LayH2.setOnClickListener(this);
        LayEX1.setOnClickListener(this);
        LayEX2.setOnClickListener(this);
        // Weight entry
        enterWeight = fragmentView.findViewById(R.id.enterWeight);
        weightTV = fragmentView.findViewById(R.id.weightTV);

        enterWeight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each plan id maps to its Constants key and to one ad. For example, tapping btnM2 stores
        // Constants.M2, opens DashBoardScreen and then tries interstitialAd1. Ids not listed in
        // the switch do nothing.
        int id = v.getId();

        switch (id) {
            case R.id.btnE1:
                // The dashboard is started before the ad is asked to show, so an unavailable ad
                // never blocks the transition.
                rightToLeftAnim(Constants.E1);
                showInterstitialAd();

                break;

            case R.id.btnE2:
                rightToLeftAnim(Constants.E2);
                showInterstitialAd1();
                break;

            case R.id.btnM1:
                rightToLeftAnim(Constants.M1);
                showInterstitialAd();
                break;

            case R.id.btnM2:
                rightToLeftAnim(Constants.M2);
                showInterstitialAd1();
                break;
            case R.id.btnH1:
                rightToLeftAnim(Constants.H1);
                showInterstitialAd();
                break;

            case R.id.btnH2:
                rightToLeftAnim(Constants.H2);
                showInterstitialAd1();
                break;

            case R.id.btnEX1:
                rightToLeftAnim(Constants.EX1);
                showInterstitialAd();
                break;

            case R.id.btnEX2:
                rightToLeftAnim(Constants.EX2);
                showInterstitialAd1();
                break;
            case R.id.enterWeight:
                // open the weight graph
                StackManager.gotoWeightGraphScreen(getActivity());
                break;
        }

    }

    /**
     * set all Progress bars
     */
    private void setAllProgreBars() {

        // Each bar's percent is the plan's completed days from preferences divided by
        // Constants.TOTAL_DAYS. This fragment sets these values only here, when its view is
        // created, so progress made elsewhere appears once the view is rebuilt.
        PBarE1.setPercent(AppPreferences.getCompletedDays(getActivity(),
                Constants.E1) / Constants.TOTAL_DAYS);
        PBarE2.setPercent(AppPreferences.getCompletedDays(getActivity(),
                Constants.E2) / Constants.TOTAL_DAYS);
        PBarM1.setPercent(AppPreferences.getCompletedDays(getActivity(),
                Constants.M1) / Constants.TOTAL_DAYS);
        PBarM2.setPercent(AppPreferences.getCompletedDays(getActivity(),
                Constants.M2) / Constants.TOTAL_DAYS);
        PBarH1.setPercent(AppPreferences.getCompletedDays(getActivity(),
                Constants.H1) / Constants.TOTAL_DAYS);
        PBarH2.setPercent(AppPreferences.getCompletedDays(getActivity(),
                Constants.H2) / Constants.TOTAL_DAYS);
        PBarEX1.setPercent(AppPreferences.getCompletedDays(getActivity(),
                Constants.EX1) / Constants.TOTAL_DAYS);
        PBarEX2.setPercent(AppPreferences.getCompletedDays(getActivity(),
                Constants.EX2) / Constants.TOTAL_DAYS);

    }

    private void leftToRightAnim() {
        // Finishes the host activity; getActivity() must not be null when this runs.
        getActivity().finish();
    }

    /**
     * small Information dialog about this tab
     */
    public void InfoDialog() {

        // The dialog body comes from info_dialog_layout; the OK callback has an empty body, so
        // pressing OK does nothing beyond the dialog's own handling of the button.
        new MaterialDialog.Builder(getActivity())
                .title("Information")
                .customView(R.layout.info_dialog_layout, false)
                .positiveText("OK")
                .onPositive(new InfoDialogButtonCallback())
                .build()
                .show();
    }

    /**
     * transition to right to leftAnimation
     *
     * @param exerciseBooster
     */
    private void rightToLeftAnim(int exerciseBooster) {
        // The Intent carries no extras; the chosen plan is recorded only in the stored booster
        // preference, which is written before the activity starts.
        AppPreferences.setExerciseBooster(getActivity(), exerciseBooster);
        Intent intentNav = new Intent(getActivity(), DashBoardScreen.class);
        startActivity(intentNav);
        // Replaces the default transition with the right_to_left enter and left_to_right exit
        // animations; it is called right after startActivity so that it applies to this
        // transition.
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);

    }


    /**
     * Callback for the info dialog's OK button; its onClick is empty.
     */
    class InfoDialogButtonCallback implements MaterialDialog.SingleButtonCallback {

        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {

        }
    }

}
