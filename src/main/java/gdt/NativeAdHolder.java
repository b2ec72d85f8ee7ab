package gdt;

import java.util.function.Function;

/** One native ad load and its load callback. */
public final class NativeAdHolder {
    public Function loadCallback;
}
