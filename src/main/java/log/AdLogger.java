package log;

import android.util.Log;

/** The adapter's log, under one tag. */
public final class AdLogger {
    public static final String TAG = "GdtAdapter";

    private AdLogger() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
