// Stand-in for the contents of a Play Games saved game (snapshot).
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public interface SnapshotContents {

    /** Reads the whole saved game. */
    byte[] readFully() throws IOException;
}
