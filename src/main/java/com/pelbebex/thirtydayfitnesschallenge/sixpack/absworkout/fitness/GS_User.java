package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness;

import java.util.ArrayList;

/**
 * Plain data holder for an app entry: a name, an id string and an integer flag, plus a list of
 * further GS_User entries, each exposed through a getter and a setter.
 */
public class GS_User {

    String appname;
    String appid;
    int flag;

    /**
     * Holds the very list reference passed in, so changes made to that list elsewhere are seen
     * here; it is null if null was passed.
     */
    private ArrayList<GS_User> rows;
    public GS_User(String appname,String appid,int flag,ArrayList<GS_User> rows) {
        this.appname = appname;
        this.appid = appid;
        this.flag = flag;
        this.rows = rows;



    }

    public ArrayList<GS_User> getRows() {
        return rows;
    }

    public void setRows(ArrayList<GS_User> rows) {
        this.rows = rows;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

}
