package com.teltavel.busid.mod.model;

import com.teltavel.busid.mod.Status;

/**
 * A request's state with its result. Gson also parses a whole response body into it, taking the
 * body's status, message and data.
 */
public class BaseResource<T> {

    /**
     * Set only by the factories below. A body parsed by Gson leaves it null unless the JSON has
     * this key.
     */
    public Status baseResponseStatus;
    /**
     * The body's own status text, separate from baseResponseStatus.
     */
    private String status;
    private String message;
    private T data;

    private BaseResource(Status baseResponseStatus, String message, T data, String status) {
        this.baseResponseStatus = baseResponseStatus;
        this.message = message;
        this.data = data;
        this.status = status;
    }

    public static <T> BaseResource<T> loading() {
        // LOADING and ERROR carry no data, so check the state before calling getData.
        return new BaseResource<>(Status.LOADING, null, null, null);
    }

    public static <T> BaseResource<T> success(String message, T data, String status) {
        return new BaseResource<>(Status.SUCCESS, message, data, status);
    }

    public static <T> BaseResource<T> error(String message) {
        return new BaseResource<>(Status.ERROR, message, null, null);
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
