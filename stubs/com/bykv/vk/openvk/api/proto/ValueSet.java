// Stand-in for the mediation ad SDK (not rebuilt here): the arguments of a Bridge call, by key.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public final class ValueSet {
    private final SparseArray<Object> values;

    public ValueSet(SparseArray<Object> values) {
        this.values = values;
    }

    /** The value at key when it is of the class, else null. */
    public <T> T objectValue(int key, Class<T> cls) {
        Object value = values.get(key);
        return cls.isInstance(value) ? cls.cast(value) : null;
    }
}
