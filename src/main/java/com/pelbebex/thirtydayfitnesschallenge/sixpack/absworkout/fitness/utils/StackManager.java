/*
 * Gathers static navigation helpers that each build an Intent and start it from the caller's
 * context. Most target a fixed screen class with no extras or flags, so the caller's task and back
 * stack decide how the new screen stacks. Two instead send an ACTION_VIEW intent for a URL and let
 * the system pick the app that handles it. Only the store-page helper catches the case where no
 * app can handle the intent.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.Challanges_RemindersScreen;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.DashBoardScreen;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.DayExerciseDetails;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.ExerciseScreen;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.FitnessRewardScreen;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.Fitness_FragmentsActivity;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.Fitness_SettingsActivity;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities.WGS_WeightGraphScreen;

public class StackManager {



    /**
     * Any string Uri.parse accepts is passed through, and an ActivityNotFoundException is not
     * caught here, so it reaches the caller.
     */
    public static void gotoVideoView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public static void gotoMainAvtivity(Context context) {
        Intent intent = new Intent(context, DashBoardScreen.class);
        context.startActivity(intent);
    }

    /**
     * No extras are attached, so this call does not choose which day the screen shows.
     */
    public static void gotoDay1(Context context) {
        Intent intent = new Intent(context, DayExerciseDetails.class);
        context.startActivity(intent);
    }

    public static void gotoReminders(Context context) {
        Intent intent = new Intent(context, Challanges_RemindersScreen.class);
        context.startActivity(intent);
    }
    public static void gotoExcerciseActivity(Context context) {
        Intent intent = new Intent(context, ExerciseScreen.class);
        context.startActivity(intent);
    }
    public static void gotoCongratulation(Context context) {
        Intent intent = new Intent(context, FitnessRewardScreen.class);
        context.startActivity(intent);
    }


    public static void gotoSettings(Context context) {
        Intent intent = new Intent(context, Fitness_SettingsActivity.class);
        context.startActivity(intent);
    }


    public static void gotoWeightGraphScreen(Context context) {
        Intent intent = new Intent(context, WGS_WeightGraphScreen.class);
        context.startActivity(intent);
    }

    /**
     * Opens Fitness_FragmentsActivity, which is a different screen from the DashBoardScreen that
     * gotoMainAvtivity opens.
     */
    public static void gotoHomeActivity(Context context) {
        Intent intent = new Intent(context, Fitness_FragmentsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Appends the package name to the Google Play details URL. If no app can open it, the
     * exception is swallowed and nothing happens.
     */
    public static void gotoBrainItOn(Context context,String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {

        }
    }

}
