// Stand-in for the Google Play services call status: a status code, where 0 and below mean success.
package com.google.android.gms.common.api;

public final class Status {

    private final int statusCode;

    public Status(int code) {
        this.statusCode = code;
    }

    /** The status code, for example 4 for "sign-in required". */
    public int getStatusCode() {
        return statusCode;
    }

    /** Whether the call succeeded. */
    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
