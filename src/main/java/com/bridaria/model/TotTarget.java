/*
 * Holds the total target and achieved amounts as strings, which cannot be changed once parsed.
 */
package com.bridaria.model;

public class TotTarget {

    private String totTargetAmt;
    private String totAchiveAmt;

    public String getTotTargetAmt() {
        return totTargetAmt;
    }

    public String getTotAchiveAmt() {
        return totAchiveAmt;
    }
}
