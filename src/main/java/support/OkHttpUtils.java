package support;

public final class OkHttpUtils {
    private OkHttpUtils() {
    }

    /** Throws a NullPointerException that names the parameter when the value is null. */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " == null");
        }
    }
}
