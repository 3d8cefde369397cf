// Stand-in for the Play Games saved-games (snapshots) API. There is no sign-in here, so opening a
// saved game always fails with "sign-in required" and gives no snapshot.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class Snapshots {

    /** Status code of a call made without a signed-in player. */
    public static final int SIGN_IN_REQUIRED = 4;

    /** The result of opening a saved game: its status and, on success, the snapshot. */
    public interface OpenSnapshotResult extends Result {
        Snapshot getSnapshot();
    }

    /** Opens the saved game with the given name through the client. */
    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name) {
        final Status status = new Status(SIGN_IN_REQUIRED);
        return new PendingResult<>(new OpenSnapshotResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public Snapshot getSnapshot() {
                return null;
            }
        });
    }
}
