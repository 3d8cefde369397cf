// Stand-in for the Play Games entry point (its shortened name c_2); q is the saved-games API.
package com.google.android.gms.games;

import com.google.android.gms.games.g.i;

public final class c_2 {

    /** The saved-games (snapshots) API. */
    public static final i q = new i();

    private c_2() {
    }
}
