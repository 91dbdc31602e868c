// Stand-in for Google Fit's Field: a named int or float field of a DataType.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_STEPS = new Field("steps", false);
    /**
     * These constants are package-private here, unlike Play services, where these Field constants
     * are public.
     */
    static final Field FIELD_CALORIES = new Field("calories", true);
    static final Field FIELD_HEIGHT = new Field("height", true);
    static final Field FIELD_WEIGHT = new Field("weight", true);
    static final Field FIELD_ACTIVITY = new Field("activity", false);
    static final Field FIELD_DURATION = new Field("duration", false);
    static final Field FIELD_NUM_SEGMENTS = new Field("num_segments", false);

    private final String mName;
    final boolean mIsFloat;

    private Field(String name, boolean isFloat) {
        mName = name;
        mIsFloat = isFloat;
    }

    public String getName() {
        return mName;
    }
}
