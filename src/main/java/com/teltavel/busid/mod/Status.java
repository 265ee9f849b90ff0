package com.teltavel.busid.mod;

public enum  Status {
    STATUS_1_SUCCESS,
    STATUS_2_ERROR,
    STATUS_3_LOADING
}
