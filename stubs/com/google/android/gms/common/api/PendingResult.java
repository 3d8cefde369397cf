// Stand-in for the Google Play services pending result; the stand-in calls finish at once, so a()
// ("await") hands back the result immediately.
package com.google.android.gms.common.api;

public class PendingResult {

    private final Result result;

    public PendingResult(Result result) {
        this.result = result;
    }

    /** Waits for and returns the result. */
    public Result a() {
        return result;
    }
}
