// Stand-in for the Google Play services pending result; the stand-in calls finish at once, so
// await() hands back the result immediately.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** Waits for and returns the result. */
    public R await() {
        return result;
    }
}
