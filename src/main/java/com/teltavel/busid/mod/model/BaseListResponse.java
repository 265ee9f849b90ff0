package com.teltavel.busid.mod.model;

import java.util.List;

/**
 * The list file's body: its status, message and the items under "data".
 */
public class BaseListResponse<T> {

    private String status;
    private String message;
    /**
     * Gson leaves this null when the body has no "data" key.
     */
    private List<T> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
