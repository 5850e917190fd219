/*
 * A sale reply: a result of type T plus its total-target summary.
 */
package com.bridaria.model;

public class BaseModelSale<T> {

    private T result;
    private TotTarget totTarget;

    public T getResult() {
        return result;
    }

    public TotTarget getTotTarget() {
        return totTarget;
    }
}
