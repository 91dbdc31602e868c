/*
 * Small static helpers for number display, for checking whether another app can be launched, and
 * for screen transition animations.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils;

import android.app.Activity;
import android.content.Context;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;

import java.text.DecimalFormat;

public class utils {
    /**
     * Groups digits with the default locale's separators, so 1234567 becomes "1,234,567" in an
     * English locale.
     */
    public static String numberFormatter(int number) {
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
        return decimalFormat.format(number);
    }

    /**
     * Only a launch intent counts, so an installed package with no launcher entry returns false.
     */
    public static boolean isappInstalled(Context context, String packageName) {
        if (context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
            return true;
        }
        return false;
    }


    /**
     * Takes effect only when called right after startActivity or finish on that activity.
     */
    public static void backToPreviousActivityAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.left_to_right_onback,R.anim.right_to_left_onback);
    }

    public static void nextActivityAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }

}
