/*
 * Holds a date and an int progress value. Progress has a setter but no getter, so the tests read
 * it through Gson.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models;

import java.util.Date;

/**
 * One day's step progress, kept in Fitness_StepProgressArrayListModel.
 */
public class SPM_StepProgressModel {
    Date date;
    int progress;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
