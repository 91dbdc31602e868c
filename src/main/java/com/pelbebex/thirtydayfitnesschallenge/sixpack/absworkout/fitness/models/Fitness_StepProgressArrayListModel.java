/*
 * Holds a list of step progress entries, starting empty, so that AppPreferences can save and load
 * the whole list as one Gson JSON object.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models;

import java.util.ArrayList;

public class Fitness_StepProgressArrayListModel {
    ArrayList<SPM_StepProgressModel> stepProgressModels = new ArrayList<>();

    public ArrayList<SPM_StepProgressModel> getStepProgressModels() {
        return stepProgressModels;
    }

    public void setStepProgressModels(ArrayList<SPM_StepProgressModel> stepProgressModels) {
        this.stepProgressModels = stepProgressModels;
    }
}
