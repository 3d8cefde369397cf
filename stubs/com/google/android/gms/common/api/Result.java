// Stand-in for the Google Play services call result: anything that carries a Status.
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
