package gdt;

import java.util.function.Function;

/** One express video ad and the callback for its events. */
public final class NativeExpressAdHolder {
    public Function eventCallback;
}
