/*
 * Holds one day's exercises as six parallel string lists, where index i of every list describes
 * the same exercise. Code that adds or removes an exercise must change all six lists together, or
 * the indexes stop lining up. Getters hand out the live lists so callers can append in place, and
 * setters replace a whole list.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models;

import java.util.ArrayList;

/**
 * The exercises of one day as parallel lists, one entry per exercise. isDuration holds "1" for
 * timed exercises. Saved and restored with Gson.
 */
public class AEDOD_Fitness_allExercisesDataOfDay {
    /**
     * Each list starts empty, so a newly built object describes zero exercises instead of holding
     * null lists.
     */
    ArrayList<String> exeTitle = new ArrayList<>();
    ArrayList<String> timeValueEx = new ArrayList<>();
    ArrayList<String> imgUrl = new ArrayList<>();
    ArrayList<String> description = new ArrayList<>();
    ArrayList<String> videoUrl = new ArrayList<>();
    ArrayList<String> isDuration = new ArrayList<>();

    public ArrayList<String> getExeTitle() {
        return exeTitle;
    }

    public void setExeTitle(ArrayList<String> exeTitle) {
        this.exeTitle = exeTitle;
    }

    public ArrayList<String> getTimeValueEx() {
        return timeValueEx;
    }

    public void setTimeValueEx(ArrayList<String> timeValueEx) {
        this.timeValueEx = timeValueEx;
    }

    public ArrayList<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(ArrayList<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public ArrayList<String> getDescription() {
        return description;
    }

    public void setDescription(ArrayList<String> description) {
        this.description = description;
    }

    public ArrayList<String> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(ArrayList<String> videoUrl) {
        this.videoUrl = videoUrl;
    }

    public ArrayList<String> getIsDuration() {
        return isDuration;
    }

    public void setIsDuration(ArrayList<String> isDuration) {
        this.isDuration = isDuration;
    }
}
