// Stand-in for a Play Games saved game (snapshot): its metadata and its contents. The stand-in never
// opens one, so nothing implements it.
package com.google.android.gms.games.snapshot;

public interface Snapshot {

    SnapshotMetadata getMetadata();

    SnapshotContents getSnapshotContents();
}
