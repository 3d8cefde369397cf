// Stand-in for a Play Games saved game (snapshot) under its shortened name: its metadata a() and its
// contents b(). The stand-in never opens one, so nothing implements it.
package com.google.android.gms.games.g;

import java.io.IOException;

public interface a_2 {

    Metadata a();

    Contents b();

    interface Metadata {
        String getCoverImageUrl();
    }

    interface Contents {
        /** Reads the whole saved game. */
        byte[] d() throws IOException;
    }
}
