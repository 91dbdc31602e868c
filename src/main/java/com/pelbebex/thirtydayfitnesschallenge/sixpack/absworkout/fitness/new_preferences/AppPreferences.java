/*
 * Persists the app's settings and progress in Android SharedPreferences through static getters and
 * setters, each opening its named preferences file from the given Context on every call, so
 * nothing is cached in this class. Several values share one file: target weight, height and every
 * per-booster completed-day count live in the COMPLETED_DAYS file, while the first-open flag sits
 * beside the switch status. Completed days are keyed by the booster id stored by
 * setExerciseBooster, so that id must be set before setCompletedDays or the one-argument
 * getCompletedDays return anything useful. Lists and models are stored as Gson JSON strings, and
 * every write goes through apply().
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models.AEDOD_Fitness_allExercisesDataOfDay;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models.Fitness_StepProgressArrayListModel;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import static android.content.Context.MODE_PRIVATE;

public class AppPreferences {

    // method to set screen state
    public static void setScreenState(Context context,int screen_no)
    {
        // The screen number lives in its own file, and getScreenState returns 0 until one has been
        // stored.
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.SCREEN_STATE_PREF, MODE_PRIVATE).edit();
        editor.putInt(PreferencesKey.SCREEN_NO, screen_no);
        editor.apply();
    }

    // method to get the screen state
    public static int getScreenState(Context context)
    {
        return context.getSharedPreferences(PreferencesKey.SCREEN_STATE_PREF, MODE_PRIVATE).getInt(PreferencesKey.SCREEN_NO,0);
    }

    // method to set target weight
    public static void setTargetWeight(Context context, float target_weight)
    {
        // Target weight is stored in the COMPLETED_DAYS file rather than a file of its own, so
        // getTargetWeight must read that same file; until it is set it reads as 60.
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.COMPLETED_DAYS, MODE_PRIVATE).edit();
        editor.putFloat(PreferencesKey.TARGET_WEIGHT,target_weight);
        editor.apply();
    }

    // method to get target weight
    public static float getTargetWeight(Context context)
    {
        return context.getSharedPreferences(PreferencesKey.COMPLETED_DAYS,MODE_PRIVATE).getFloat(PreferencesKey.TARGET_WEIGHT,60f);
    }


    //Method to set persons height
    public static void setHeight(Context context, float height)
    {
        // Height shares the COMPLETED_DAYS file with target weight; an unset height reads as 0, so
        // 0 also stands for "not entered yet".
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.COMPLETED_DAYS, MODE_PRIVATE).edit();
        editor.putFloat(PreferencesKey.Height, height);
        editor.apply();
    }

    // Method to get persons height
    public static float getHeight(Context context)
    {
        return  context.getSharedPreferences(PreferencesKey.COMPLETED_DAYS,MODE_PRIVATE).getFloat(PreferencesKey.Height, 0);
    }

    // method to set the completed days
    public static void setCompletedDays(Context context, int completed_days)
    {
        // KEY stays null when the stored booster id matches none of the eight cases, and then
        // nothing is written at all.
        String KEY = null;
        // The key is chosen by the booster last saved with setExerciseBooster, not by a parameter
        // of this method.
        int exercise_number = getExerciseBooster(context);
        // each exercise booster id has its own completed days key
        switch (exercise_number)
        {
            case Constants.E1:
                KEY = PreferencesKey.COMPLETED_DAYS_E1;
                break;

            case Constants.E2:
                KEY = PreferencesKey.COMPLETED_DAYS_E2;
                break;

            case Constants.H1:
                KEY = PreferencesKey.COMPLETED_DAYS_H1;
                break;

            case Constants.H2:
                KEY = PreferencesKey.COMPLETED_DAYS_H2;
                break;

            case Constants.M1:
                KEY = PreferencesKey.COMPLETED_DAYS_M1;
                break;

            case Constants.M2:
                KEY = PreferencesKey.COMPLETED_DAYS_M2;
                break;

            case Constants.EX1:
                KEY = PreferencesKey.COMPLETED_DAYS_EX1;
                break;

            case Constants.EX2:
                KEY = PreferencesKey.COMPLETED_DAYS_EX2;
                break;
        }

        if(KEY != null)
        {
            // Only raises the stored count: with 5 stored, passing 3 writes nothing and passing 6
            // stores 6. getCompletedDays reads the same booster key from the same file, so the
            // comparison is made against the very value this call would overwrite.
            if(completed_days>getCompletedDays(context))
            {
                SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.COMPLETED_DAYS, MODE_PRIVATE).edit();
                editor.putInt(KEY, completed_days);
                editor.apply();
            }
            else if(completed_days==0)
            {
                // Zero is the one value allowed below the stored count, which resets that
                // booster's progress; with 5 stored, passing 0 stores 0.
                SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.COMPLETED_DAYS, MODE_PRIVATE).edit();
                editor.putInt(KEY, completed_days);
                editor.apply();
            }
        }

    }

    // Method to get the completed days
    public static int getCompletedDays(Context context)
    {
        // Stays 0 when the booster id matches no case, since this switch has no default branch.
        int days = 0;
        String KEY = PreferencesKey.COMPLETED_DAYS;
        // KEY first names the file, the same COMPLETED_DAYS file setCompletedDays writes, and is
        // then reused below as the key inside it.
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY,MODE_PRIVATE);
        int exercise_no = getExerciseBooster(context);
        switch (exercise_no)
        {
            case Constants.E1:
                KEY = PreferencesKey.COMPLETED_DAYS_E1;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.E2:
                KEY = PreferencesKey.COMPLETED_DAYS_E2;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.H1:
                KEY = PreferencesKey.COMPLETED_DAYS_H1;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.H2:
                KEY = PreferencesKey.COMPLETED_DAYS_H2;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.M1:
                KEY = PreferencesKey.COMPLETED_DAYS_M1;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.M2:
                KEY = PreferencesKey.COMPLETED_DAYS_M2;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.EX1:
                KEY = PreferencesKey.COMPLETED_DAYS_EX1;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.EX2:
                KEY = PreferencesKey.COMPLETED_DAYS_EX2;
                days = sharedPreferences.getInt(KEY,0);
                break;

        }
        return days;
    }


    // Method to get the completed days of the given exercise booster
    public static int getCompletedDays(Context context,int model_no)
    {
        // Same lookup as the one-argument version, but for a booster id passed in, so counts of
        // boosters other than the active one can be read; an unknown id gives 0 through the
        // default branch.
        int days;
        String KEY = PreferencesKey.COMPLETED_DAYS;
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY,MODE_PRIVATE);
        switch (model_no)
        {
            case Constants.E1:
                KEY = PreferencesKey.COMPLETED_DAYS_E1;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.E2:
                KEY = PreferencesKey.COMPLETED_DAYS_E2;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.H1:
                KEY = PreferencesKey.COMPLETED_DAYS_H1;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.H2:
                KEY = PreferencesKey.COMPLETED_DAYS_H2;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.M1:
                KEY = PreferencesKey.COMPLETED_DAYS_M1;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.M2:
                KEY = PreferencesKey.COMPLETED_DAYS_M2;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.EX1:
                KEY = PreferencesKey.COMPLETED_DAYS_EX1;
                days = sharedPreferences.getInt(KEY,0);
                break;

            case Constants.EX2:
                KEY = PreferencesKey.COMPLETED_DAYS_EX2;
                days = sharedPreferences.getInt(KEY,0);
                break;


            default: days = 0;

        }
        return days;
    }


    //method to store the status of switch
    public static void setSwitchStatus(Context context,int checked_state)
    {
        // The file and the key share the name SWITCH_STATUS; the value is an int and reads as 0
        // until set.
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.SWITCH_STATUS, MODE_PRIVATE).edit();
        editor.putInt(PreferencesKey.SWITCH_STATUS, checked_state);
        editor.apply();
    }

    // method to get the status of switch
    public static int getSwitchStatus(Context context)
    {
        return context.getSharedPreferences(PreferencesKey.SWITCH_STATUS, MODE_PRIVATE).getInt(PreferencesKey.SWITCH_STATUS, 0);
    }


    // method to tell if the user is the first time user or not
    public static boolean isOpenedOnce(Context context)
    {
        // Returns false only on the first call, and that call stores true, so each later call
        // returns true. The flag is kept in the switch status file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKey.SWITCH_STATUS, MODE_PRIVATE);
        boolean b = sharedPreferences.getBoolean(PreferencesKey.IS_OPENED_ONCE, false);
        if(!b)
        {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(PreferencesKey.IS_OPENED_ONCE, true);
            editor.apply();
        }
        return b;
    }



    // method to set the value of weight in shared preferences
    public static void setWeight(Context context, float weight)
    {
        // The current weight is a single float in its own file, separate from the weight history
        // list below; it reads as 0 until set.
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.WEIGHT, MODE_PRIVATE).edit();
        editor.putFloat(PreferencesKey.WEIGHT, weight);
        editor.apply();
    }

    // method to get the values of Weight from the shared preference
    public static float getWeight(Context context)
    {
        return context.getSharedPreferences(PreferencesKey.WEIGHT, MODE_PRIVATE).getFloat(PreferencesKey.WEIGHT, 0);
    }


    //set minute of alarm to preference
    public static void setAlarm_Min(Context context,int min)
    {
        // Hour and minute are kept in separate files. An unset hour reads as -1 and an unset
        // minute as 0.
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.MINUTE, MODE_PRIVATE).edit();
        editor.putInt(PreferencesKey.MINUTE, min);
        editor.apply();
    }

    //set of hour of alarm to preference
    public static void setAlarm_Hour(Context context,int hour)
    {
        // Stored apart from the minute, so setting the hour leaves the saved minute unchanged and
        // the other way round.
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.HOUR, MODE_PRIVATE).edit();
        editor.putInt(PreferencesKey.HOUR, hour);
        editor.apply();
    }

    //get the value of hour from preference
    public static int getAlarm_Hour(Context context)
    {
        return context.getSharedPreferences(PreferencesKey.HOUR, MODE_PRIVATE).getInt(PreferencesKey.HOUR,-1);
    }

    //get min from preferences
    public static int getAlarm_Min(Context context)
    {
        return context.getSharedPreferences(PreferencesKey.MINUTE, MODE_PRIVATE).getInt(PreferencesKey.MINUTE,0);
    }

    // Method to get the list of saved weights
    public static ArrayList<String> getMySavedWeights(Context context) {
        // The weight history uses the default preferences file, unlike the named files used by the
        // other methods.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Load saved weights
        Gson gson = new Gson();
        // With no list stored, the empty default makes Gson return null, so callers must handle a
        // null list as well as an empty one.
        String json = prefs.getString(PreferencesKey.WEIGHT_LIST, "");

        // Return saved weights
        return gson.fromJson(json, new WeightListReadToken().getType());
    }


    //Method to save a new weight to the list of weights
    public static void setMySavedWeights(Context context,String weight)
    {
        // Create list starting with the new weight
        ArrayList<String> codes = new ArrayList<>();
        // The new weight goes in first and the stored ones after it, so the saved list is ordered
        // newest first.
        codes.add(weight);

        // Append stored weights
        ArrayList<String> oldCodes = getMySavedWeights(context);
        if (oldCodes != null && oldCodes.size() > 0)
        {
            // Only one old entry is dropped per call, at index 100. Old lists grow 1, 2, up to
            // 100; with 100 old entries nothing is dropped and 101 are stored; on the next call
            // index 100 is removed from those 101, leaving 100 plus the new one, so the list stays
            // at 101 entries.
            if (oldCodes.size() > 100)
            {
                oldCodes.remove(100);
            }
            codes.addAll(oldCodes);
        }
        // Save
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PreferencesKey.WEIGHT_LIST, new Gson().toJson(
                        codes, new WeightListWriteToken().getType()))
                .apply();
    }


    //method to clear the weight list
    public static void ClearMySavedWeights(Context context)
    {
        // Storing null removes the key in SharedPreferences, so getMySavedWeights then falls back
        // to the empty default and returns null again.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PreferencesKey.WEIGHT_LIST, null)
                .apply();
    }

    // Class to write the weight list to shared preference
    static class WeightListWriteToken extends TypeToken<ArrayList<String>> {
    }

    // Class to read the weight list from shared preference
    static class WeightListReadToken extends TypeToken<ArrayList<String>> {
    }

    //Method to save the exercise data of the current day
    public static void saveAllExercisesDataOfDay(Context context, AEDOD_Fitness_allExercisesDataOfDay allExercisesDataOfDay)
    {
        // The whole day's data is one JSON string under a key equal to its file name, and each
        // save replaces the previous one.
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.AllExercises_Data, MODE_PRIVATE).edit();
        String json = new Gson().toJson(allExercisesDataOfDay);
        editor.putString(Constants.AllExercises_Data,json);
        editor.apply();
    }

    //method to get the exercise data of the current day
    public static AEDOD_Fitness_allExercisesDataOfDay getAllExercisesDataOfDay(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.AllExercises_Data,MODE_PRIVATE);
        // With nothing saved, json is null and Gson returns null, so callers get null rather than
        // an empty object.
        String json = sharedPreferences.getString(Constants.AllExercises_Data,null);
        return new Gson().fromJson(json, AEDOD_Fitness_allExercisesDataOfDay.class);
    }

    // Method to set the exercise booster
    public static void setExerciseBooster(Context context, int Booster)
    {
        // Sets which booster's completed-day key setCompletedDays and the one-argument
        // getCompletedDays use.
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.ExerciseBooster, MODE_PRIVATE).edit();
        editor.putInt(PreferencesKey.ExerciseBooster, Booster);
        editor.apply();
    }
    //method to get the exercise booster
    public static int getExerciseBooster(Context context)
    {
        // Defaults to 0 before any booster has been saved.
        return context.getSharedPreferences(PreferencesKey.ExerciseBooster, MODE_PRIVATE).getInt(PreferencesKey.ExerciseBooster, 0);
    }

    //method to set the value of rate us status
    public static void setRateUSstatus(Context context,int status)
    {
        // The rating status is an int rather than a boolean, and isRated returns 0 until it is
        // set.
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.RATEUSPREF, MODE_PRIVATE).edit();
        editor.putInt(PreferencesKey.IS_RATED, status);
        editor.apply();
    }

    //method to get the value of rate us status
    public static int isRated(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKey.RATEUSPREF,MODE_PRIVATE);
        return sharedPreferences.getInt(PreferencesKey.IS_RATED,0);
    }

    // method to set the add clicked
    public static void setAdClicked1(Context context)
    {
        // The flag can only be set to true here; no method in this class clears it.
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.ADD_CLICKED, MODE_PRIVATE).edit();
        editor.putBoolean(PreferencesKey.is_Clicked1,true);
        editor.apply();
    }

    //method to tell if add is clicked or not
    public static boolean isAdClicked1(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKey.ADD_CLICKED,MODE_PRIVATE);
        return sharedPreferences.getBoolean(PreferencesKey.is_Clicked1,false);
    }


    // method to set the add clicked
    public static void setAdClicked2(Context context)
    {
        // A separate flag from is_Clicked1 in the same file, so the two are tracked independently.
        SharedPreferences.Editor editor = context.getSharedPreferences(PreferencesKey.ADD_CLICKED, MODE_PRIVATE).edit();
        editor.putBoolean(PreferencesKey.is_Clicked2,true);
        editor.apply();
    }

    //method to tell if add is clicked or not
    public static boolean isAdClicked2(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKey.ADD_CLICKED,MODE_PRIVATE);
        return sharedPreferences.getBoolean(PreferencesKey.is_Clicked2,false);
    }

    //method to save the step progress data
    public static void saveStepProgressArrayListModel(Context context, Fitness_StepProgressArrayListModel stepProgressArrayListModel)
    {
        // The whole model, including its list, is written as one JSON string and replaces any
        // earlier one.
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.STEP_HISTORY_PREF,MODE_PRIVATE).edit();
        String json = new Gson().toJson(stepProgressArrayListModel);
        editor.putString(Constants.STEP_PROGRESS_ARRAYLIST_MODEL,json);
        editor.apply();
    }

    /**
     * With nothing saved it returns a new empty model rather than null, so callers can read and
     * add to its list straight away.
     */
    public static Fitness_StepProgressArrayListModel getStepProgressArrayListModel(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.STEP_HISTORY_PREF,MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(Constants.STEP_PROGRESS_ARRAYLIST_MODEL,null);
        if(json!=null)
        {
            return gson.fromJson(json, Fitness_StepProgressArrayListModel.class);
        }
        return new Fitness_StepProgressArrayListModel();
    }
}
