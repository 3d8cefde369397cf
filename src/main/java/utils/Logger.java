package utils;

import android.util.Log;

/**
 * Debug log used across the tables.
 */
public final class Logger {

    public static void log(String message) {
        Log.d("Tonk", message);
    }
}
