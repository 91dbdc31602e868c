/*
 * Static helper that shows the given text in a Toast of short length.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.text_toast;

import android.content.Context;
import android.widget.Toast;

public class Vrutti_ShowToast {

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
