package com.code.bibleproject.plan.entry;

import java.util.List;

// A reading plan: totalDays days, each made of the planData items of that day.
public class PlanEntry {
    public int id;
    public String title;
    public String describe;
    public String picture;
    public int totalDays;
    public List<PlanItem> planData;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPicture() {
        return picture;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public List<PlanItem> getPlanData() {
        return planData;
    }
}
