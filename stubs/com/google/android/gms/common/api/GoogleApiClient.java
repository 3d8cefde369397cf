// Stand-in for the Google Play services API client (Play Games sign-in), which is not rebuilt here.
// It never signs in: isConnected() always answers false, so the app takes its offline branches.
package com.google.android.gms.common.api;

public class GoogleApiClient {

    /**
     * Whether the player is signed in and the client connected. Always false here.
     */
    public boolean isConnected() {
        return false;
    }
}
