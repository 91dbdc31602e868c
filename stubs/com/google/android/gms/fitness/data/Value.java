// Stand-in for Google Fit's Value: the int or float held by one field of a DataPoint. The int and
// float setters fill separate slots; toString shows the slot of the field's format.
package com.google.android.gms.fitness.data;

public final class Value {
    private final boolean mIsFloat;
    private int mInt;
    private float mFloat;

    Value(boolean isFloat) {
        mIsFloat = isFloat;
    }

    public void setInt(int value) {
        mInt = value;
    }

    void setFloat(float value) {
        mFloat = value;
    }

    public int asInt() {
        return mInt;
    }

    public float asFloat() {
        return mFloat;
    }

    @Override
    public String toString() {
        return mIsFloat ? Float.toString(mFloat) : Integer.toString(mInt);
    }
}
