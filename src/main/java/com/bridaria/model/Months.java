/*
 * Holds a month's name, year and number, set one at a time. It has no getters, so this class never
 * reads the values back.
 */
package com.bridaria.model;

public class Months {

    private String monthName;
    private String year;
    private int monthNo;

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonthNo(int monthNo) {
        this.monthNo = monthNo;
    }
}
