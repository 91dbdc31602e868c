/*
 * Loads typefaces from app assets by path and keeps each one in a cache behind one shared
 * instance, so repeated requests for a font reuse one Typeface.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FMF_FontManager {

    private static FMF_FontManager instance;
    private Context mContext;
    private Map<String, Typeface> fontCache;


    private FMF_FontManager(Context context) {
        fontCache = new HashMap<>();
        this.mContext =context;
    }

    /**
     * Only the first call builds the instance, and its context serves every later asset load;
     * contexts passed on later calls are ignored.
     */
    public synchronized static FMF_FontManager getInstance(Context context) {

        if(instance==null) {

            instance = new FMF_FontManager(context);
        }
        return instance;
    }


    public Typeface loadFont(String fontName) {

        if(!fontCache.containsKey(fontName)) {

            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), fontName);

            fontCache.put(fontName, typeface);
        }

        return fontCache.get(fontName);
    }

}
