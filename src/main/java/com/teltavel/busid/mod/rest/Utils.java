/*
 * Returns the fixed text "Error" for any code passed in.
 */
package com.teltavel.busid.mod.rest;

public class Utils {

    public static String handleErrorMessage(String code) {
        return "Error";
    }
}
