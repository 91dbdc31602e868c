// Stand-in for MPAndroidChart's LineChart: a View that keeps the line data, the axes and the limit
// lines, and draws the first data set's line and the left axis limit lines. No touch or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private LineData mData;
    private boolean mDrawGridBackground;
    private boolean mTouchEnabled;
    private boolean mDragEnabled;
    private boolean mScaleEnabled;
    private boolean mPinchZoom;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLimitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(3f);
        mLinePaint.setColor(Color.DKGRAY);
        mLimitPaint.setStyle(Paint.Style.STROKE);
        mLimitPaint.setStrokeWidth(2f);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(24f);
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    /**
     * Here this only redraws. MPAndroidChart's notifyDataSetChanged also recomputes the data and
     * axis ranges and the chart offsets.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * The duration is ignored and the chart redraws at once. MPAndroidChart animates the X axis
     * over the given number of milliseconds.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * These flags are stored but never read in this stub. In MPAndroidChart they turn touch, drag
     * and zoom handling on or off.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Screen y of a value on the left axis range. */
    private float yFor(float value, float top, float height) {
        float min = mAxisLeft.getAxisMinimum();
        float range = mAxisLeft.getAxisMaximum() - min;
        if (range <= 0f) {
            range = 1f;
        }
        return top + height - (value - min) / range * height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 16f;
        float left = pad;
        float top = pad;
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        if (width <= 0 || height <= 0) {
            return;
        }

        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float v = line.getLimit();
            if (v < mAxisLeft.getAxisMinimum() || v > mAxisLeft.getAxisMaximum()) {
                continue;
            }
            float y = yFor(v, top, height);
            mLimitPaint.setColor(line.getLineColor());
            canvas.drawLine(left, y, left + width, y, mLimitPaint);
            if (line.getLabel() != null) {
                canvas.drawText(line.getLabel(), left + 4f, y - 4f, mTextPaint);
            }
        }

        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        ILineDataSet set = mData.getDataSetByIndex(0);
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float minX = set.getEntryForIndex(0).getX();
        float maxX = minX;
        for (int i = 1; i < count; i++) {
            float x = set.getEntryForIndex(i).getX();
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
        }
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float px = maxX > minX ? left + (e.getX() - minX) / (maxX - minX) * width : left + width / 2f;
            float py = yFor(e.getY(), top, height);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
            canvas.drawCircle(px, py, 5f, mTextPaint);
        }
        canvas.drawPath(path, mLinePaint);
    }
}
