/*
 * Sets the font through FMF_FontManager from all three standard view constructors. The typeface is
 * therefore applied whether the view is built in code or inflated from XML, with or without a
 * style attribute.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that uses the DejaVu Sans font from assets.
 */
public class CTWF_CustomTextView extends AppCompatTextView {

    public CTWF_CustomTextView(Context context) {
        super(context);
        init(context);
    }

    public CTWF_CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CTWF_CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The application context is passed so the manager is given a context that outlives this
        // view's activity.
        setTypeface(FMF_FontManager.getInstance(context.getApplicationContext()).loadFont("fonts/DejaVuSans.ttf"));
    }
}
