/*
 * Stand-in for HMS Core's com.huawei.hms.common.ApiException (Huawei Mobile Services are not
 * served by any registry here): the failure the stand-in HMS calls complete with.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
