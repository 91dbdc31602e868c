/*
 * Builds the whole calendar in the constructor: a header row, a weekday row and six week rows of
 * seven TextViews each, kept in weekDayTvs and dayTvs. shownMonth always holds day 1 of the
 * displayed month, and updateView rewrites every cell from it. The arrow buttons move shownMonth
 * and redraw before they notify the listener. A tap on a day turns that cell's tag back into a
 * date. markToday keeps today's highlight across redraws.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month calendar built in code: a title row with "<" and ">" buttons, a row of weekday names and
 * a grid of six weeks starting on Sunday. It shows today's month first.
 */
public class CVF_CalendarView extends LinearLayout {

    /**
     * Each callback fires after the view has already changed. onDaySelected receives a copy of the
     * shown month set to the tapped day, together with that day number.
     */
    public interface RobotoCalendarListener {
        void onDaySelected(Calendar calendar, int day);

        void onLeftButtonClick();

        void onRightButtonClick();
    }

    private RobotoCalendarListener listener;
    /**
     * Kept at day 1 so DAY_OF_WEEK gives the weekday the month starts on, and so adding months
     * never clamps a day such as the 31st.
     */
    private Calendar shownMonth;
    /**
     * When true, short weekday names are used; the default is true.
     */
    private boolean shortWeekDays = true;
    /**
     * Set by markDayAsCurrentDay and never cleared, so every later updateView applies the
     * highlight again.
     */
    private boolean markToday;
    private TextView titleTv;
    private TextView[] weekDayTvs = new TextView[7];
    /**
     * 42 cells are six weeks of seven days, which fits any month: at most 6 leading blanks plus 31
     * days is 37 cells.
     */
    private TextView[] dayTvs = new TextView[42];

    public CVF_CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        shownMonth = Calendar.getInstance();
        // Today's date moved to day 1, so the first updateView shows the current month from its
        // start.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button leftBtn = new Button(context);
        leftBtn.setText("<");
        leftBtn.setOnClickListener(new MonthButtonClick(-1));
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(18);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        Button rightBtn = new Button(context);
        rightBtn.setText(">");
        rightBtn.setOnClickListener(new MonthButtonClick(1));
        header.addView(leftBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the title fill the space between the two arrow buttons.
        header.addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(rightBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The weekday row fills weekDayTvs from index 0 with text size 10.
        addView(newRow(weekDayTvs, 0, 10));
        int cellHeight = Constants.dpToPx(context, 40);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = newRow(dayTvs, week * 7, 14);
            // newRow has already set LayoutParams on the row, so the fixed 40dp height can be
            // written to them before addView.
            row.getLayoutParams().height = cellHeight;
            addView(row);
        }
        for (TextView dayTv : dayTvs) {
            // Every cell gets a listener; blank cells are filtered out by their null tag in
            // DayClick.
            dayTv.setOnClickListener(new DayClick());
        }

        updateView();
    }

    private LinearLayout newRow(TextView[] cells, int start, int textSize) {
        LinearLayout row = new LinearLayout(getContext());
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(textSize);
            cell.setMaxLines(1);
            // Width 0 with weight 1 splits the row into seven equal columns.
            row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Week w fills indexes w*7 to w*7+6, so cell index = week*7 + column.
            cells[start + i] = cell;
        }
        return row;
    }

    public void setRobotoCalendarListener(RobotoCalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only at the next updateView.
     */
    public void setShortWeekDays(boolean shortWeekDays) {
        this.shortWeekDays = shortWeekDays;
    }

    public void showDateTitle(boolean show) {
        // INVISIBLE keeps the title's space, so the arrows stay at the edges.
        titleTv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Redraws the title, weekday names and days of the shown month.
     */
    public void updateView() {
        titleTv.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shownMonth.getTime()));

        DateFormatSymbols symbols = DateFormatSymbols.getInstance(Locale.getDefault());
        String[] names = shortWeekDays ? symbols.getShortWeekdays() : symbols.getWeekdays();
        for (int i = 0; i < 7; i++) {
            // DateFormatSymbols weekday arrays are indexed by Calendar constants (SUNDAY is 1 and
            // index 0 is empty), so SUNDAY + i gives Sunday through Saturday.
            weekDayTvs[i].setText(names[Calendar.SUNDAY + i]);
        }

        // A month starting on Wednesday gives 4 - 1 = 3, so cells 0 to 2 stay blank and cell 3
        // shows day 1.
        int offset = shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayTvs.length; i++) {
            // With offset 3 and 30 days, cell 3 is day 1 and cell 32 is day 30. Cells 33 to 41
            // compute days 31 to 39, which fall outside the range and stay blank.
            int day = i - offset + 1;
            TextView dayTv = dayTvs[i];
            // Every cell's style is reset so a highlight from an earlier month does not linger
            // after navigating.
            dayTv.setTypeface(Typeface.DEFAULT);
            dayTv.setBackgroundColor(Color.TRANSPARENT);
            dayTv.setTextColor(Color.BLACK);
            if (day >= 1 && day <= daysInMonth) {
                dayTv.setText(String.valueOf(day));
                // The Integer tag is what DayClick turns back into a date.
                dayTv.setTag(day);
                dayTv.setClickable(true);
            } else {
                dayTv.setText("");
                dayTv.setTag(null);
                dayTv.setClickable(false);
            }
        }
        if (markToday) {
            // Applied after the reset above, otherwise the redraw would erase the highlight.
            markDayAsCurrentDay();
        }
    }

    /**
     * Marks today's cell while today's month is shown, also after later redraws.
     */
    public void markDayAsCurrentDay() {
        markToday = true;
        Calendar today = Calendar.getInstance();
        // The highlight is drawn only when the shown year and month are today's.
        if (today.get(Calendar.YEAR) != shownMonth.get(Calendar.YEAR)
                || today.get(Calendar.MONTH) != shownMonth.get(Calendar.MONTH)) {
            return;
        }
        int offset = shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Uses the same mapping as updateView: with offset 3, the 15th is cell 3 + 15 - 1 = 17.
        TextView todayTv = dayTvs[offset + today.get(Calendar.DAY_OF_MONTH) - 1];
        todayTv.setTypeface(Typeface.DEFAULT_BOLD);
        todayTv.setBackgroundColor(Color.parseColor("#2196F3"));
        todayTv.setTextColor(Color.WHITE);
    }

    class MonthButtonClick implements OnClickListener {
        private final int step;

        MonthButtonClick(int step) {
            this.step = step;
        }

        @Override
        public void onClick(View v) {
            // Since shownMonth sits on day 1, moving by a month never changes the day; the year
            // rolls over as needed.
            shownMonth.add(Calendar.MONTH, step);
            updateView();
            // The listener is optional, and the view has already moved whether or not one is set.
            if (listener != null) {
                if (step < 0) {
                    listener.onLeftButtonClick();
                } else {
                    listener.onRightButtonClick();
                }
            }
        }
    }

    class DayClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Blank cells carry a null tag and are ignored.
            if (v.getTag() == null || listener == null) {
                return;
            }
            int day = (Integer) v.getTag();
            // The clone keeps any change the listener makes to the calendar away from shownMonth.
            Calendar calendar = (Calendar) shownMonth.clone();
            calendar.set(Calendar.DAY_OF_MONTH, day);
            listener.onDaySelected(calendar, day);
        }
    }
}
