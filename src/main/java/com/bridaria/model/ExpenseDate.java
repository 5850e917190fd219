package com.bridaria.model;

/** Whether expenses can be entered on a day (0 yes, 1 registered, 2 punch out, 3 no punch, 4 punch in). */
public class ExpenseDate {

    private int exp_status;
    private int allow_day;

    public int getExp_status() {
        return exp_status;
    }

    public int getAllow_day() {
        return allow_day;
    }
}
