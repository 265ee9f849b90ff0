/*
 * Lists the three states a request can be in: success, error and loading.
 */
package com.teltavel.busid.mod;

public enum  Status {
    SUCCESS,
    ERROR,
    LOADING
}
