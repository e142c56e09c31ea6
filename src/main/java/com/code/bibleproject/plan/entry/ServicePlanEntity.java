package com.code.bibleproject.plan.entry;

import java.util.List;

// The plan config: every plan and the themes that group them.
public class ServicePlanEntity {
    public int vc;
    public int configVersion;
    public String lang;
    public List<PlanEntry> plansList;
    public List<ThemeEntity> category;
}
