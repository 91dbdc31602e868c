package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps one integer flag under key "Flage" in private preferences; setflage writes it with apply
 * and getflage reads it back, defaulting to 0.
 */
public class GS_Constant {
    static final private int FLAGE = 0;


    public static void setflage(Context context, int flag) {
        // The preferences file name is FLAGE turned into a string, so both methods must build it
        // the same way to reach the same file.
        SharedPreferences settings = context.getSharedPreferences(FLAGE + "",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Flage", flag);
        editor.apply();
    }

    public static int getflage(Context context) {
        int value = 0;
        try {
            value = context.getSharedPreferences(FLAGE + "",
                    Context.MODE_PRIVATE).getInt("Flage", 0);

        } catch (Exception e) {
            value = Integer.parseInt("");
        }
        return value;
    }
}
