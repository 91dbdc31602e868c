// Stand-in for Google Fit's HistoryApi: a process-wide in-memory history. insertData stores the
// set; readDailyTotal sums today's points (by end time, local time) of the type's name; readData
// returns an empty result. Every PendingResult is already complete.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HistoryApi {
    private static final List<DataSet> sHistory = new ArrayList<>();

    HistoryApi() {
    }

    /**
     * The client is never looked at, so calls work before it connects; Play services throws
     * IllegalStateException for a client that is not connected yet.
     */
    public PendingResult<Status> insertData(GoogleApiClient client, DataSet dataSet) {
        synchronized (sHistory) {
            sHistory.add(dataSet);
        }
        return new PendingResult<>(new Status(0));
    }

    public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
        return new PendingResult<>(new DataReadResult(new Status(0)));
    }

    public PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType dataType) {
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long dayStart = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        long dayEnd = cal.getTimeInMillis();

        boolean found = false;
        int intSum = 0;
        float floatSum = 0f;
        synchronized (sHistory) {
            for (DataSet set : sHistory) {
                for (DataPoint point : set.getDataPoints()) {
                    long end = point.getEndTime(TimeUnit.MILLISECONDS);
                    if (!point.getDataType().getName().equals(dataType.getName())
                            || end < dayStart || end >= dayEnd) {
                        continue;
                    }
                    found = true;
                    Field pointField = point.getDataType().getFields().get(0);
                    intSum += point.getValue(pointField).asInt();
                    floatSum += point.getValue(pointField).asFloat();
                }
            }
        }

        DataSet total = DataSet.create(new DataSource.Builder()
                .setDataType(dataType)
                .setType(DataSource.TYPE_RAW)
                .build());
        if (found) {
            DataPoint point = total.createDataPoint().setTimeInterval(dayStart, now, TimeUnit.MILLISECONDS);
            // A Value reads back the slot of its field's format: steps give the int sum,
            // calories the float sum.
            point.setIntValues(intSum);
            point.setFloatValues(floatSum);
            total.add(point);
        }
        return new PendingResult<>(new DailyTotalResult(new Status(0), total));
    }
}
