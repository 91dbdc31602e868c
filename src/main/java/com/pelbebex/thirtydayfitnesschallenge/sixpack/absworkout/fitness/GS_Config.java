package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores one integer under key "value" in the private preferences file named by PREF_NAME.
 * setReward writes it asynchronously with apply, and getReward reads it back.
 */
public class GS_Config {
    private final static String PREF_NAME="setapi_key";

    public static void setReward(Context context,int check){
        SharedPreferences.Editor editor=context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE).edit();
        editor.putInt("value",check);
        editor.apply();
    }

    public static int getReward(Context context){
        // Returns 0 when nothing has been stored yet or when the read throws.
        int value=0;
        try{
            value=context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE)
                    .getInt("value",0);
        }catch (Exception e){

        }
        return value;

    }
}
