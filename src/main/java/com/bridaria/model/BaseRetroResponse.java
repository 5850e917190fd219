/*
 * Wrapper the screens read from each server reply: getStatus true means success, and getMessage is
 * shown to the user.
 */
package com.bridaria.model;

public class BaseRetroResponse<T> {

    private boolean status;
    private String message;
    private T result;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
