/*
 * One outlet's collection target beside the amount achieved and its percentage, all kept as
 * strings as received, with no arithmetic done here.
 */
package com.bridaria.model;

public class CollectionWiseTargetAchievement {

    private String outletName;
    private String targetAmt;
    private String achievedAmt;
    private String achievedPercentage;

    public String getOutletName() {
        return outletName;
    }

    public String getTargetAmt() {
        return targetAmt;
    }

    public String getAchievedAmt() {
        return achievedAmt;
    }

    public String getAchievedPercentage() {
        return achievedPercentage;
    }
}
