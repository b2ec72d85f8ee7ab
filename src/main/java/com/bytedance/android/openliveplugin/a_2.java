package com.bytedance.android.openliveplugin;

import android.util.SparseArray;

import log.AdLogger;

public final class a_2 {
    private a_2() {
    }

    /** Writes an event code and the class its answer should have into a request array. */
    public static void i(int code, SparseArray array, int codeKey, int classKey, Class cls) {
        array.put(codeKey, code);
        array.put(classKey, cls);
    }

    public static void w(String msg, Object value) {
        AdLogger.i(msg + value);
    }
}
