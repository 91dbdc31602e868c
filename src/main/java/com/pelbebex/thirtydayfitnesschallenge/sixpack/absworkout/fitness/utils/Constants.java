/*
 * Collects shared preference keys, asset file paths, fixed integer bounds and the day total, plus
 * a helper that converts density-independent pixels to screen pixels.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils;

import android.content.Context;

public class Constants {

    public static final String AllExercises_Data = "AllExercises_Data";
    public static final String AllExercises = "exercises.json";
    /**
     * Declared as float so that dividing by it gives a fraction rather than a truncated integer.
     */
    public static final float TOTAL_DAYS = 30;
    public static final String STEP_HISTORY_PREF = "STEP_HISTORY_PREF";
    public static final String STEP_PROGRESS_ARRAYLIST_MODEL = "STEP_PROGRESS_ARRAYLIST_MODEL";
    public static final String FullBodyExercises = "td_body/fullbody_exercises.json";

    public static final int E1 = 0;
    public static final int E2 = 18;

    public static final int M1 = 25;
    public static final int M2 = 38;

    public static final int H1 = 44;
    public static final int H2 = 50;

    public static final int EX1 = 57;
    public static final int EX2 = 68;


    /**
     * Scales by densityDpi over the 160 dpi baseline and rounds, so 16 dp at 480 dpi gives 16 * 3
     * = 48 px.
     */
    public static int dpToPx(Context context, int dp){
        float density = context.getResources().getDisplayMetrics().densityDpi;
        float px = dp * (density/160);
        return Math.round(px);
    }


}
