package com.bridaria.model;

/** An approved meeting budget as the server's budget search gives it (shown by its name). */
public class MeetingBudget {

    private String fld_id;
    private String fld_budget_name;

    public String getFld_id() {
        return fld_id;
    }

    @Override
    public String toString() {
        return fld_budget_name;
    }
}
