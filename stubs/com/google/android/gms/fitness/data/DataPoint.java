// Stand-in for Google Fit's DataPoint: a time interval and one Value per field of its DataType.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType mDataType;
    private final Value[] mValues;
    private long mStartNanos;
    private long mEndNanos;

    DataPoint(DataType dataType) {
        mDataType = dataType;
        mValues = new Value[dataType.getFields().size()];
        for (int i = 0; i < mValues.length; i++) {
            mValues[i] = new Value(dataType.getFields().get(i).mIsFloat);
        }
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        mStartNanos = timeUnit.toNanos(startTime);
        mEndNanos = timeUnit.toNanos(endTime);
        return this;
    }

    /**
     * Neither the count nor the format of the values is checked, so fewer values than fields pass
     * and ints go into float fields; Play services rejects a count that differs from the field
     * count.
     */
    public DataPoint setIntValues(int... values) {
        for (int i = 0; i < values.length; i++) {
            mValues[i].setInt(values[i]);
        }
        return this;
    }

    public DataPoint setFloatValues(float... values) {
        for (int i = 0; i < values.length; i++) {
            mValues[i].setFloat(values[i]);
        }
        return this;
    }

    public Value getValue(Field field) {
        return mValues[mDataType.getFields().indexOf(field)];
    }

    public DataType getDataType() {
        return mDataType;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(mStartNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(mEndNanos, TimeUnit.NANOSECONDS);
    }
}
