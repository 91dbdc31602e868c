package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.activities_adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models.AEDOD_Fitness_allExercisesDataOfDay;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;

/**
 * Lists the exercises of a day, one row per exercise, showing its title and its value. Exercise
 * data is read once from AppPreferences in the constructor, getCount sizes the list from the
 * titles, and getView fills recycled rows from parallel lists at the same position.
 */
public class Fitness_Exercise_Adapter extends ArrayAdapter {
    AEDOD_Fitness_allExercisesDataOfDay allExercisesDataOfDay;
    Context context;
    int dayNo;

    public Fitness_Exercise_Adapter(Context context, int resourceId, int dayNo) {
        super(context, 0, dayNo);
        this.context = context;
        this.dayNo = dayNo;
        // Loaded only here, so data saved to preferences later shows up only after a new adapter
        // is created.
        allExercisesDataOfDay = AppPreferences.getAllExercisesDataOfDay(context);
    }


    @Override
    public int getCount() {
        // No stored data yields an empty list instead of a crash in the title lookup.
        if (allExercisesDataOfDay != null) {
            return allExercisesDataOfDay.getExeTitle().size();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Assumes the context is an Activity; any other Context makes this cast throw.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            convertView = layoutInflater.inflate(R.layout.eil_exercise_items_listview, parent, false);
            holder = new ViewHolder();
            holder.exeTypeTv = convertView.findViewById(R.id.exeType);
            holder.exeValueTv = convertView.findViewById(R.id.exeValue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.exeTypeTv.setText(allExercisesDataOfDay.getExeTitle().get(position));
        // The duration-flag and time-value lists must be at least as long as the title list, since
        // all are indexed by the same position. A flag of "1" marks a timed exercise, so a value
        // "30" shows as "30s"; any other flag shows the value as stored.
        if (allExercisesDataOfDay.getIsDuration().get(position).equals("1")) {
            holder.exeValueTv.setText(allExercisesDataOfDay.getTimeValueEx().get(position) + "s");
        } else {
            holder.exeValueTv.setText(allExercisesDataOfDay.getTimeValueEx().get(position));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView exeTypeTv, exeValueTv;
    }
}
