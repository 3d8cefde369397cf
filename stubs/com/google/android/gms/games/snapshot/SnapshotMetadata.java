// Stand-in for the metadata of a Play Games saved game (snapshot); only its cover image is read.
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadata {

    String getCoverImageUrl();
}
