package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_alarmSetter;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * Holds the hour and minute last picked in a time picker. The values live only in this instance.
 */
public class STP_setTime_popup {
    // Variables
    Context context;
    static final int TIME_DIALOG_ID = 999;
    private int hour;
    private int minute;

    public void setTime_popup(Context context)
    {
        this.context = context;
    }

    // method to create the time picker dialog
    protected Dialog onCreateDialog(int id)
    {
        // tests the id accordingly and then shows the respected dialog
        switch (id)
        {
            // The picker opens at the last picked time, or at 00:00 before any pick. false selects
            // the 12-hour AM/PM layout.
            case TIME_DIALOG_ID:
                // time picker starts at the last picked time
                return new TimePickerDialog(context, timePickerListener, hour, minute,false);

        }
        return null;
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener = new PickedTimeListener();


    /**
     * Copies the picked time into the outer instance's hour and minute.
     */
    class PickedTimeListener implements TimePickerDialog.OnTimeSetListener
    {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour)
        {
            hour = hourOfDay;
            minute = minuteOfHour;
        }

    }

}
