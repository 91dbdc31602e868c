/*
 * Shows a grid of thirty day circles for the current plan, marks the days already done, and sends
 * the user on to a chosen day's exercise screen. onCreate binds every view through initViews,
 * which also writes the plan label into txt. It then reads the stored completed-day count into
 * completed_days and paints days 1 through that count with setCompletedDaysBtns. DayClicked and
 * startExe both put a day number in selectedBtn and route it through gotoDayActivity, which either
 * answers with a message or opens DayExerciseDetails with that number. The reset icon asks for
 * confirmation, then zeroes the stored count and repaints every circle, and a banner ad is
 * attached during creation and destroyed in onDestroy.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.text_toast.Vrutti_ShowToast;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.Constants;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.StackManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the selected day number and a cached completed-day count that several handlers share. The
 * sixty day views are separate fields, so changing the number of days means editing the fields,
 * initViews, resetDaysBtns and every case of setCompletedDaysBtns together.
 */
public class DashBoardScreen extends AppCompatActivity {

    /**
     * Day number that rightToLeftAnim hands to DayExerciseDetails as the DAY_NO extra. DayClicked
     * and startExe set it before calling gotoDayActivity, and the i == 0 branch there replaces it
     * with completed_days + 1, so it must hold the intended day whenever rightToLeftAnim runs.
     */
    int selectedBtn = 0;
    /**
     * Copy of the stored completed-day count, read in onCreate and again in resetDays.
     * gotoDayActivity uses this copy for its day-1 and i == 0 branches but rereads the stored
     * count for its ahead-of-progress check.
     */
    int completed_days;
    /**
     * Day circles 1 to 30, bound in initViews. setCompletedDay_Btn repaints one as done and
     * resetDaysBtns returns all of them to the unmarked look.
     */
    ImageButton btnDay1, btnDay2, btnDay3, btnDay4, btnDay5, btnDay6, btnDay7, btnDay8, btnDay9, btnDay10;
    ImageButton btnDay11, btnDay12, btnDay13, btnDay14, btnDay15, btnDay16, btnDay17, btnDay18, btnDay19, btnDay20;
    ImageButton btnDay21, btnDay22, btnDay23, btnDay24, btnDay25, btnDay26, btnDay27, btnDay28, btnDay29, btnDay30;
    /**
     * Labels on the matching circles: a completed day shows an empty label, and an unmarked day
     * shows its own number as text.
     */
    TextView day1_TV, day2_TV, day3_TV, day4_TV, day5_TV, day6_TV, day7_TV, day8_TV, day9_TV, day10_TV;
    TextView day11_TV, day12_TV, day13_TV, day14_TV, day15_TV, day16_TV, day17_TV, day18_TV, day19_TV, day20_TV;
    TextView day21_TV, day22_TV, day23_TV, day24_TV, day25_TV, day26_TV, day27_TV, day28_TV, day29_TV, day30_TV;
    /**
     * Bound in initViews; no listener is set on it in this class.
     */
    Button btnStart;
    private LinearLayout adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Header label holding the plan name. setTitleText writes it, and gotoDayActivity reads it
     * back into the all-days-done message.
     */
    private TextView txt;
    /**
     * Banner created in loadFbBanner and released in onDestroy, which calls it without a null
     * check, so loadFbBanner has to run during onCreate.
     */
    private AdView bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout, because findViewById returns null
        // for a missing id and the first use of that field then throws a NullPointerException.
        setContentView(R.layout.adf_dashboard);

        // txt is found before initViews because initViews ends in setTitleText, which writes to
        // txt; swapping these two steps would make that write hit a null field.
        txt=findViewById(R.id.txt);


        initViews();

        ImageView backBtn = findViewById(R.id.back);
        // The on-screen back arrow takes the same path as the system back key, so both end in
        // leftToRightAnim.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        ImageView clear_data = findViewById(R.id.clerdata);
        // The clear-data icon never resets on its own. It only opens the confirmation dialog, and
        // the reset happens in ResetDaysListener if the user agrees.
        clear_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                confirmResetDays();

            }
        });
        // Read after initViews so that the day fields are bound before any repainting. A count of
        // 0 skips painting and leaves the circles as the layout defines them; a stored count of 4
        // paints circles 1 to 4 with ticks and leaves 5 to 30 unchanged.
        completed_days = AppPreferences.getCompletedDays(DashBoardScreen.this);
        if (completed_days > 0) {
            setCompletedDaysBtns();
        }



        // The banner is added to banner_container, which must be a LinearLayout in this layout,
        // the type loadFbBanner takes.
        loadFbBanner(DashBoardScreen.this, findViewById(R.id.banner_container));

    }

    /**
     * Builds a BANNER_HEIGHT_90 ad view from the fb_banner2 string resource, starts its load and
     * appends the view to the given container. The act argument supplies both the context for the
     * view and the resource lookup.
     */
    public void loadFbBanner(Activity act, LinearLayout adf_container) {
        // Kept in bannerView so that onDestroy can release it later.
        bannerView = new AdView(act, act.getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_90);
        // Nothing here waits on the load, so the view is attached to the container below however
        // loading turns out.
        bannerView.loadAd();
        // All four listener callbacks have empty bodies, so errors, loads, clicks and impressions
        // cause no action in this screen.
        bannerView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Each call appends one more view and replaces bannerView, so onDestroy releases only the
        // view from the latest call; onCreate calls this method once per creation.
        adf_container.addView(bannerView);
    }

    /**
     * Paints day circles 1 through N as done, where N is the completed-day count read fresh from
     * AppPreferences rather than the completed_days field. It only adds ticks and never touches
     * circles above N, so clearing old ticks is left to resetDaysBtns.
     */
    private void setCompletedDaysBtns() {
        // For example, a stored count of 3 takes case 3 and paints days 1, 2 and 3 blue with a
        // tick. A count outside 0 to 30, such as 31 or -1, matches no case and nothing is
        // repainted.
        switch (AppPreferences.getCompletedDays(DashBoardScreen.this)) {
            // Reached only from resetDays, because onCreate calls this method only when the count
            // is above 0.
            case 0:
                resetDaysBtns(completed_days);
            // Each later case repeats the calls of the case before it and adds the circle for its
            // own number, so case N makes exactly N setCompletedDay_Btn calls, for days 1 to N in
            // order.
            case 1:
                setCompletedDay_Btn(btnDay1, day1_TV);
                break;
            case 2:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                break;
            case 3:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                break;
            case 4:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                break;
            case 5:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                break;
            case 6:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                break;
            case 7:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                break;
            case 8:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                break;
            case 9:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                break;
            case 10:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                break;
            case 11:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                break;
            case 12:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                break;
            case 13:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                break;
            case 14:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                break;
            case 15:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                break;
            case 16:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                break;
            case 17:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                break;
            case 18:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                break;
            case 19:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                break;
            case 20:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                setCompletedDay_Btn(btnDay20, day20_TV);
                break;
            case 21:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                setCompletedDay_Btn(btnDay20, day20_TV);
                setCompletedDay_Btn(btnDay21, day21_TV);
                break;
            case 22:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                setCompletedDay_Btn(btnDay20, day20_TV);
                setCompletedDay_Btn(btnDay21, day21_TV);
                setCompletedDay_Btn(btnDay22, day22_TV);
                break;
            case 23:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                setCompletedDay_Btn(btnDay20, day20_TV);
                setCompletedDay_Btn(btnDay21, day21_TV);
                setCompletedDay_Btn(btnDay22, day22_TV);
                setCompletedDay_Btn(btnDay23, day23_TV);
                break;
            case 24:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                setCompletedDay_Btn(btnDay20, day20_TV);
                setCompletedDay_Btn(btnDay21, day21_TV);
                setCompletedDay_Btn(btnDay22, day22_TV);
                setCompletedDay_Btn(btnDay23, day23_TV);
                setCompletedDay_Btn(btnDay24, day24_TV);
                break;
            case 25:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                setCompletedDay_Btn(btnDay20, day20_TV);
                setCompletedDay_Btn(btnDay21, day21_TV);
                setCompletedDay_Btn(btnDay22, day22_TV);
                setCompletedDay_Btn(btnDay23, day23_TV);
                setCompletedDay_Btn(btnDay24, day24_TV);
                setCompletedDay_Btn(btnDay25, day25_TV);
                break;
            case 26:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                setCompletedDay_Btn(btnDay20, day20_TV);
                setCompletedDay_Btn(btnDay21, day21_TV);
                setCompletedDay_Btn(btnDay22, day22_TV);
                setCompletedDay_Btn(btnDay23, day23_TV);
                setCompletedDay_Btn(btnDay24, day24_TV);
                setCompletedDay_Btn(btnDay25, day25_TV);
                setCompletedDay_Btn(btnDay26, day26_TV);
                break;
            case 27:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                setCompletedDay_Btn(btnDay20, day20_TV);
                setCompletedDay_Btn(btnDay21, day21_TV);
                setCompletedDay_Btn(btnDay22, day22_TV);
                setCompletedDay_Btn(btnDay23, day23_TV);
                setCompletedDay_Btn(btnDay24, day24_TV);
                setCompletedDay_Btn(btnDay25, day25_TV);
                setCompletedDay_Btn(btnDay26, day26_TV);
                setCompletedDay_Btn(btnDay27, day27_TV);
                break;
            case 28:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                setCompletedDay_Btn(btnDay20, day20_TV);
                setCompletedDay_Btn(btnDay21, day21_TV);
                setCompletedDay_Btn(btnDay22, day22_TV);
                setCompletedDay_Btn(btnDay23, day23_TV);
                setCompletedDay_Btn(btnDay24, day24_TV);
                setCompletedDay_Btn(btnDay25, day25_TV);
                setCompletedDay_Btn(btnDay26, day26_TV);
                setCompletedDay_Btn(btnDay27, day27_TV);
                setCompletedDay_Btn(btnDay28, day28_TV);
                break;
            case 29:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                setCompletedDay_Btn(btnDay20, day20_TV);
                setCompletedDay_Btn(btnDay21, day21_TV);
                setCompletedDay_Btn(btnDay22, day22_TV);
                setCompletedDay_Btn(btnDay23, day23_TV);
                setCompletedDay_Btn(btnDay24, day24_TV);
                setCompletedDay_Btn(btnDay25, day25_TV);
                setCompletedDay_Btn(btnDay26, day26_TV);
                setCompletedDay_Btn(btnDay27, day27_TV);
                setCompletedDay_Btn(btnDay28, day28_TV);
                setCompletedDay_Btn(btnDay29, day29_TV);
                break;
            // The largest case marks all thirty circles. This is the state in which
            // gotoDayActivity refuses the i == 0 shortcut and startExe's day 31 reaches the
            // plan-completed message.
            case 30:
                setCompletedDay_Btn(btnDay1, day1_TV);
                setCompletedDay_Btn(btnDay2, day2_TV);
                setCompletedDay_Btn(btnDay3, day3_TV);
                setCompletedDay_Btn(btnDay4, day4_TV);
                setCompletedDay_Btn(btnDay5, day5_TV);
                setCompletedDay_Btn(btnDay6, day6_TV);
                setCompletedDay_Btn(btnDay7, day7_TV);
                setCompletedDay_Btn(btnDay8, day8_TV);
                setCompletedDay_Btn(btnDay9, day9_TV);
                setCompletedDay_Btn(btnDay10, day10_TV);
                setCompletedDay_Btn(btnDay11, day11_TV);
                setCompletedDay_Btn(btnDay12, day12_TV);
                setCompletedDay_Btn(btnDay13, day13_TV);
                setCompletedDay_Btn(btnDay14, day14_TV);
                setCompletedDay_Btn(btnDay15, day15_TV);
                setCompletedDay_Btn(btnDay16, day16_TV);
                setCompletedDay_Btn(btnDay17, day17_TV);
                setCompletedDay_Btn(btnDay18, day18_TV);
                setCompletedDay_Btn(btnDay19, day19_TV);
                setCompletedDay_Btn(btnDay20, day20_TV);
                setCompletedDay_Btn(btnDay21, day21_TV);
                setCompletedDay_Btn(btnDay22, day22_TV);
                setCompletedDay_Btn(btnDay23, day23_TV);
                setCompletedDay_Btn(btnDay24, day24_TV);
                setCompletedDay_Btn(btnDay25, day25_TV);
                setCompletedDay_Btn(btnDay26, day26_TV);
                setCompletedDay_Btn(btnDay27, day27_TV);
                setCompletedDay_Btn(btnDay28, day28_TV);
                setCompletedDay_Btn(btnDay29, day29_TV);
                setCompletedDay_Btn(btnDay30, day30_TV);
                break;
        }
    }

    /**
     * Restores every day circle to the unmarked look: circle_bg background, no image, and the day
     * number as label text. Only n == 0 does anything; any other value returns without change, so
     * a caller that wants a full reset must pass 0.
     */
    private void resetDaysBtns(int n) {

        if (n == 0) {
            // Each block sets the plain background, clears the image so that a tick from
            // setCompletedDay_Btn disappears, and writes back the number that setCompletedDay_Btn
            // blanked.
            btnDay1.setBackgroundResource(R.drawable.circle_bg);
            btnDay1.setImageDrawable(null);
            day1_TV.setText("1");

            btnDay2.setBackgroundResource(R.drawable.circle_bg);
            btnDay2.setImageDrawable(null);
            day2_TV.setText("2");

            btnDay3.setBackgroundResource(R.drawable.circle_bg);
            btnDay3.setImageDrawable(null);
            day3_TV.setText("3");

            btnDay4.setBackgroundResource(R.drawable.circle_bg);
            btnDay4.setImageDrawable(null);
            day4_TV.setText("4");

            btnDay5.setBackgroundResource(R.drawable.circle_bg);
            btnDay5.setImageDrawable(null);
            day5_TV.setText("5");

            btnDay6.setBackgroundResource(R.drawable.circle_bg);
            btnDay6.setImageDrawable(null);
            day6_TV.setText("6");

            btnDay7.setBackgroundResource(R.drawable.circle_bg);
            btnDay7.setImageDrawable(null);
            day7_TV.setText("7");

            btnDay8.setBackgroundResource(R.drawable.circle_bg);
            btnDay8.setImageDrawable(null);
            day8_TV.setText("8");

            btnDay9.setBackgroundResource(R.drawable.circle_bg);
            btnDay9.setImageDrawable(null);
            day9_TV.setText("9");

            btnDay10.setBackgroundResource(R.drawable.circle_bg);
            btnDay10.setImageDrawable(null);
            day10_TV.setText("10");

            btnDay11.setBackgroundResource(R.drawable.circle_bg);
            btnDay11.setImageDrawable(null);
            day11_TV.setText("11");

            btnDay12.setBackgroundResource(R.drawable.circle_bg);
            btnDay12.setImageDrawable(null);
            day12_TV.setText("12");

            btnDay13.setBackgroundResource(R.drawable.circle_bg);
            btnDay13.setImageDrawable(null);
            day13_TV.setText("13");

            btnDay14.setBackgroundResource(R.drawable.circle_bg);
            btnDay14.setImageDrawable(null);
            day14_TV.setText("14");

            btnDay15.setBackgroundResource(R.drawable.circle_bg);
            btnDay15.setImageDrawable(null);
            day15_TV.setText("15");

            btnDay16.setBackgroundResource(R.drawable.circle_bg);
            btnDay16.setImageDrawable(null);
            day16_TV.setText("16");

            btnDay17.setBackgroundResource(R.drawable.circle_bg);
            btnDay17.setImageDrawable(null);
            day17_TV.setText("17");

            btnDay18.setBackgroundResource(R.drawable.circle_bg);
            btnDay18.setImageDrawable(null);
            day18_TV.setText("18");

            btnDay19.setBackgroundResource(R.drawable.circle_bg);
            btnDay19.setImageDrawable(null);
            day19_TV.setText("19");

            btnDay20.setBackgroundResource(R.drawable.circle_bg);
            btnDay20.setImageDrawable(null);
            day20_TV.setText("20");

            btnDay21.setBackgroundResource(R.drawable.circle_bg);
            btnDay21.setImageDrawable(null);
            day21_TV.setText("21");

            btnDay22.setBackgroundResource(R.drawable.circle_bg);
            btnDay22.setImageDrawable(null);
            day22_TV.setText("22");

            btnDay23.setBackgroundResource(R.drawable.circle_bg);
            btnDay23.setImageDrawable(null);
            day23_TV.setText("23");

            btnDay24.setBackgroundResource(R.drawable.circle_bg);
            btnDay24.setImageDrawable(null);
            day24_TV.setText("24");

            btnDay25.setBackgroundResource(R.drawable.circle_bg);
            btnDay25.setImageDrawable(null);
            day25_TV.setText("25");

            btnDay26.setBackgroundResource(R.drawable.circle_bg);
            btnDay26.setImageDrawable(null);
            day26_TV.setText("26");

            btnDay27.setBackgroundResource(R.drawable.circle_bg);
            btnDay27.setImageDrawable(null);
            day27_TV.setText("27");

            btnDay28.setBackgroundResource(R.drawable.circle_bg);
            btnDay28.setImageDrawable(null);
            day28_TV.setText("28");

            btnDay29.setBackgroundResource(R.drawable.circle_bg);
            btnDay29.setImageDrawable(null);
            day29_TV.setText("29");

            btnDay30.setBackgroundResource(R.drawable.circle_bg);
            btnDay30.setImageDrawable(null);
            day30_TV.setText("30");
        }
    }

    /**
     * Marks one day as done by giving its circle the circle_blue_bg background and the ic_tick
     * image, and by blanking its label. Painting an already marked day again leaves it unchanged,
     * and resetDaysBtns undoes all three changes.
     */
    private void setCompletedDay_Btn(ImageButton b, TextView t) {
        b.setBackgroundResource(R.drawable.circle_blue_bg);
        b.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick));
        t.setText("");
    }

    /**
     * Binds the thirty circles, the start button and the thirty labels by id, then sets the
     * header. All later repainting assumes this has run, and onCreate ensures it by calling this
     * method before any setCompletedDaysBtns.
     */
    private void initViews() {

        btnDay1 = findViewById(R.id.btnDay1);
        btnDay2 = findViewById(R.id.btnDay2);
        btnDay3 = findViewById(R.id.btnDay3);
        btnDay4 = findViewById(R.id.btnDay4);
        btnDay5 = findViewById(R.id.btnDay5);
        btnDay6 = findViewById(R.id.btnDay6);
        btnDay7 = findViewById(R.id.btnDay7);
        btnDay8 = findViewById(R.id.btnDay8);
        btnDay9 = findViewById(R.id.btnDay9);
        btnDay10 = findViewById(R.id.btnDay10);
        btnDay11 = findViewById(R.id.btnDay11);
        btnDay12 = findViewById(R.id.btnDay12);
        btnDay13 = findViewById(R.id.btnDay13);
        btnDay14 = findViewById(R.id.btnDay14);
        btnDay15 = findViewById(R.id.btnDay15);
        btnDay16 = findViewById(R.id.btnDay16);
        btnDay17 = findViewById(R.id.btnDay17);
        btnDay18 = findViewById(R.id.btnDay18);
        btnDay19 = findViewById(R.id.btnDay19);
        btnDay20 = findViewById(R.id.btnDay20);
        btnDay21 = findViewById(R.id.btnDay21);
        btnDay22 = findViewById(R.id.btnDay22);
        btnDay23 = findViewById(R.id.btnDay23);
        btnDay24 = findViewById(R.id.btnDay24);
        btnDay25 = findViewById(R.id.btnDay25);
        btnDay26 = findViewById(R.id.btnDay26);
        btnDay27 = findViewById(R.id.btnDay27);
        btnDay28 = findViewById(R.id.btnDay28);
        btnDay29 = findViewById(R.id.btnDay29);
        btnDay30 = findViewById(R.id.btnDay30);

        btnStart = findViewById(R.id.btnStart);

        day1_TV = findViewById(R.id.day1_TV);
        day2_TV = findViewById(R.id.day2_TV);
        day3_TV = findViewById(R.id.day3_TV);
        day4_TV = findViewById(R.id.day4_TV);
        day5_TV = findViewById(R.id.day5_TV);
        day6_TV = findViewById(R.id.day6_TV);
        day7_TV = findViewById(R.id.day7_TV);
        day8_TV = findViewById(R.id.day8_TV);
        day9_TV = findViewById(R.id.day9_TV);
        day10_TV = findViewById(R.id.day10_TV);
        day11_TV = findViewById(R.id.day11_TV);
        day12_TV = findViewById(R.id.day12_TV);
        day13_TV = findViewById(R.id.day13_TV);
        day14_TV = findViewById(R.id.day14_TV);
        day15_TV = findViewById(R.id.day15_TV);
        day16_TV = findViewById(R.id.day16_TV);
        day17_TV = findViewById(R.id.day17_TV);
        day18_TV = findViewById(R.id.day18_TV);
        day19_TV = findViewById(R.id.day19_TV);
        day20_TV = findViewById(R.id.day20_TV);
        day21_TV = findViewById(R.id.day21_TV);
        day22_TV = findViewById(R.id.day22_TV);
        day23_TV = findViewById(R.id.day23_TV);
        day24_TV = findViewById(R.id.day24_TV);
        day25_TV = findViewById(R.id.day25_TV);
        day26_TV = findViewById(R.id.day26_TV);
        day27_TV = findViewById(R.id.day27_TV);
        day28_TV = findViewById(R.id.day28_TV);
        day29_TV = findViewById(R.id.day29_TV);
        day30_TV = findViewById(R.id.day30_TV);

        // Called last, so the header is written after the other fields are bound. It depends on
        // txt, which onCreate assigns before calling initViews.
        setTitleText();


    }
    /**
     * Maps the stored exercise booster value to a fixed plan label in txt, one string for each
     * value that a case matches.
     */
    private void setTitleText() {
        int exerciseBooster = AppPreferences.getExerciseBooster(this);
        switch (exerciseBooster) {
            case Constants.E1:
                txt.setText("Easy Plan 1");
                break;
            case Constants.E2:
                txt.setText("Easy Plan 2");
                break;
            case Constants.M1:
                txt.setText("Medium Plan 1");
                break;
            case Constants.M2:
                txt.setText("Medium Plan 2");
                break;
            case Constants.H1:
                txt.setText("Hard Plan 1");
                break;
            case Constants.H2:
                txt.setText("Hard Plan 2");
                break;
            case Constants.EX1:
                txt.setText("Expert Plan 1");
                break;
            case Constants.EX2:
                txt.setText("Expert Plan 2");
                break;
            // An unmatched value clears the activity title through setTitle rather than touching
            // txt, so txt keeps the layout's text, and gotoDayActivity's final message then shows
            // that text.
            default:
                setTitle("");
                break;
        }
    }

    /**
     * Decides what a request for day i does. The checks run in order: first start, too far ahead,
     * the i == 0 shortcut, any allowed day, and finally day 31 or more. The order matters because
     * the ahead check only covers i below 31, which leaves larger values for the last branch.
     * Every path that opens a day goes through rightToLeftAnim, which reads selectedBtn, not i.
     */
    private void gotoDayActivity(int i) {

        // With nothing completed, day 1 opens directly; selectedBtn already equals 1 here because
        // both callers set it to i before the call.
        if (completed_days == 0 && i == 1) {
            rightToLeftAnim();
        } else if (i > (AppPreferences.getCompletedDays(this) + 1) && i < 31) {
            // Reached when i lies beyond the next unfinished day, with the stored count plus one
            // as the limit. For example, with 4 days stored, day 7 gives 7 > 5 and lands here,
            // while day 5 does not.
            Vrutti_ShowToast.showText(DashBoardScreen.this, "Please Complete the Previous Days First");
        } else if (i == 0) {
            // i == 0 asks for the next unfinished day. With completed_days at 30 nothing is left
            // to open; otherwise selectedBtn is replaced, so 12 completed days opens day 13.
            if (completed_days == 30) {
                Vrutti_ShowToast.showText(DashBoardScreen.this, "All Days are Completed");
            } else {
                selectedBtn = completed_days + 1;
                rightToLeftAnim();
            }
        } else if (i < 31) {
            // Any remaining i below 31 is at most the stored count plus one, so this branch both
            // reopens finished days and opens the next one. With 4 days stored, requests for day 2
            // and day 5 both arrive here.
            rightToLeftAnim();
        } else {
            // Only i of 31 or more gets here, which startExe produces once all 30 days are stored
            // (30 + 1 = 31). The header text is reused so that the message names the current plan.
            Vrutti_ShowToast.showText(DashBoardScreen.this,txt.getText().toString()+" challenges completed. Goto next plan or reset");
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed first and the base class teardown runs after it. bannerView must
        // not be null here, which holds because onCreate calls loadFbBanner on every creation.
        bannerView.destroy();
        super.onDestroy();
    }

    /**
     * Runs the default back handling and then leftToRightAnim, so every back press, from the key
     * or the on-screen arrow, also hands off to StackManager.gotoHomeActivity and finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        leftToRightAnim();
    }

    /**
     * Shared exit toward home: StackManager.gotoHomeActivity runs first, then the back-direction
     * animations are set and the activity is finished.
     */
    private void leftToRightAnim() {

        StackManager.gotoHomeActivity(DashBoardScreen.this);
        // Android applies overridePendingTransition to the transition requested just before it, so
        // this stays beside the navigation and finish calls.
        overridePendingTransition(R.anim.left_to_right_onback, R.anim.right_to_left_onback);
        finish();

    }

    /**
     * Opens DayExerciseDetails for the day in selectedBtn, passed under the DAY_NO key, and
     * finishes this screen. Because selectedBtn is an int, the int overload of putExtra is used,
     * and the receiving screen has to read DAY_NO as an int.
     */
    private void rightToLeftAnim() {

        Intent intent = new Intent(DashBoardScreen.this, DayExerciseDetails.class);
        intent.putExtra("DAY_NO", selectedBtn);

        startActivity(intent);
        finish();
        // Comes after startActivity and finish, so the forward right-to-left animations replace
        // the default transition.
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }

    /**
     * Public route to the same home navigation as the back path, but without the default back
     * handling that onBackPressed runs first.
     */
    public void backToParent() {
        leftToRightAnim();
    }

    /**
     * Public entry to the reset flow. Like the clear-data icon, it only opens the confirmation
     * dialog.
     */
    public void ResetData() {
        confirmResetDays();
    }

    // Reset Data
    private void confirmResetDays() {
        // The negative button has no listener, so choosing it just closes the dialog and leaves
        // the stored count unchanged. Only the positive button leads to resetDays.
        new AlertDialog.Builder(DashBoardScreen.this)
                .setTitle("Are you sure?")
                .setMessage("Exercise History will be Lost?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new ResetDaysListener())
                .create()
                .show();
    }

    /**
     * A non-static inner class, so that its onClick can call resetDays on the enclosing activity.
     * It is attached only to the positive button, so the which argument needs no check.
     */
    class ResetDaysListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            resetDays();
        }
    }

    /**
     * Writes 0 as the stored count, reports the reset, and rereads the count into completed_days
     * so that later gotoDayActivity calls see 0. The repaint ends with resetDaysBtns(0), so
     * whatever setCompletedDaysBtns drew for a count of 0 is overwritten, and all thirty circles
     * finish unmarked with their numbers restored.
     */
    private void resetDays() {
        AppPreferences.setCompletedDays(DashBoardScreen.this, 0);
        Vrutti_ShowToast.showText(DashBoardScreen.this, "Days are reset for Full Body Workout");
        // Rereading instead of assigning 0 keeps the field equal to whatever AppPreferences now
        // returns.
        completed_days = AppPreferences.getCompletedDays(DashBoardScreen.this);
        setCompletedDaysBtns();
        resetDaysBtns(0);
    }

    // for Day Btns clicks in Xml
    public void DayClicked(View view) {
        // Each day circle's tag must be its day number as text. Integer.parseInt throws
        // NumberFormatException for anything else, and a view with no tag makes getTag() return
        // null so that toString throws. For example, a tag of "12" sets selectedBtn to 12 before
        // gotoDayActivity(12).
        selectedBtn = Integer.parseInt(view.getTag().toString());
        gotoDayActivity(selectedBtn);
    }

    /**
     * Starts the next unfinished day: the stored count plus one goes into selectedBtn before
     * routing. With 0 stored (and completed_days also 0) this gives day 1 and the first-start
     * branch; 7 stored gives day 8; 30 stored gives 31, which gotoDayActivity answers with the
     * plan-completed message instead of opening a screen.
     */
    public void startExe(View view) {
        selectedBtn = AppPreferences.getCompletedDays(DashBoardScreen.this) + 1;
        gotoDayActivity(selectedBtn);
    }


}
