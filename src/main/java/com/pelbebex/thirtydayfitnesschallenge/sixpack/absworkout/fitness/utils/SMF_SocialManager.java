/*
 * Forwards the running app's own package name, taken from the given context, to
 * StackManager.gotoBrainItOn.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils;

import android.content.Context;

public class SMF_SocialManager {

    /**
     * Opens this app's store page.
     */
    public static void rateUs(Context context) {
        StackManager.gotoBrainItOn(context, context.getPackageName());
    }
}
