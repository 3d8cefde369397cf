// Stand-in for the Play Games saved-games (snapshots) API under its shortened name. There is no
// sign-in here, so opening a saved game always fails with "sign-in required" and gives no snapshot.
package com.google.android.gms.games.g;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class i {

    /** Status code of a call made without a signed-in player. */
    public static final int SIGN_IN_REQUIRED = 4;

    /** The result of opening a saved game: its status b() and, on success, the snapshot c(). */
    public interface b_2 extends Result {
        a_2 c();
    }

    /** Opens the saved game with the given name through the client. */
    public PendingResult a(GoogleApiClient client, String name) {
        final Status status = new Status(SIGN_IN_REQUIRED);
        return new PendingResult(new b_2() {
            @Override
            public Status b() {
                return status;
            }

            @Override
            public a_2 c() {
                return null;
            }
        });
    }
}
