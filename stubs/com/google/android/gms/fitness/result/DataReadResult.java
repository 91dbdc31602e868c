// Stand-in for Google Fit's DataReadResult: only the status of a read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class DataReadResult implements Result {
    private final Status mStatus;

    public DataReadResult(Status status) {
        mStatus = status;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }
}
