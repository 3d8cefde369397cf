// Stand-in for the Play Games entry point; Snapshots is the saved-games API.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshots;

public final class Games {

    /** The saved-games (snapshots) API. */
    public static final Snapshots Snapshots = new Snapshots();

    private Games() {
    }
}
