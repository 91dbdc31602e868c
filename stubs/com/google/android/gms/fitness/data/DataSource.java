// Stand-in for Google Fit's DataSource: says which DataType a DataSet holds.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    public static final int TYPE_RAW = 0;

    final DataType mDataType;
    private final String mAppPackageName;
    private final String mStreamName;
    private final int mType;

    private DataSource(Builder builder) {
        mDataType = builder.mDataType;
        mAppPackageName = builder.mAppPackageName;
        mStreamName = builder.mStreamName;
        mType = builder.mType;
    }

    public static final class Builder {
        private DataType mDataType;
        private String mAppPackageName;
        private String mStreamName = "";
        private int mType = TYPE_RAW;

        public Builder setAppPackageName(Context context) {
            mAppPackageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            mDataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            mStreamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        /**
         * A missing data type is not rejected here, whereas Play services' build throws unless the
         * data type is set.
         */
        public DataSource build() {
            return new DataSource(this);
        }
    }
}
