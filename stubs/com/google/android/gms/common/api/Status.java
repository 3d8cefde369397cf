// Stand-in for the Google Play services call status: a status code, where 0 and below mean success.
package com.google.android.gms.common.api;

public final class Status {

    /** The status code, for example 4 for "sign-in required". */
    public final int g;

    public Status(int code) {
        this.g = code;
    }

    /** Whether the call succeeded. */
    public boolean a() {
        return g <= 0;
    }
}
