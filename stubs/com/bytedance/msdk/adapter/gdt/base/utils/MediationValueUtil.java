// Stand-in for the mediation ad SDK's adapter base (not rebuilt here): typed reads of loose values.
package com.bytedance.msdk.adapter.gdt.base.utils;

public final class MediationValueUtil {
    private MediationValueUtil() {
    }

    /** The value when it is of the class, else the default. */
    public static <T> T objectValue(Object value, Class<T> cls, T defaultValue) {
        return cls.isInstance(value) ? cls.cast(value) : defaultValue;
    }

    /** The value a call answers when it has none: false or 0 for a boxed primitive, else null. */
    public static Object checkClassType(Class cls) {
        if (cls == Boolean.class || cls == boolean.class) {
            return false;
        }
        if (cls == Integer.class || cls == int.class) {
            return 0;
        }
        if (cls == Long.class || cls == long.class) {
            return 0L;
        }
        if (cls == Double.class || cls == double.class) {
            return 0.0;
        }
        if (cls == Float.class || cls == float.class) {
            return 0f;
        }
        return null;
    }
}
