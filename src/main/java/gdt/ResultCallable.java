package gdt;

import java.util.concurrent.Callable;

/** Reads one of ExpressShowBridge's values on the main thread: 0 the request id, 1 the app status. */
public final class ResultCallable implements Callable {
    private final ExpressShowBridge bridge;
    private final int type;

    public ResultCallable(ExpressShowBridge bridge, int type) {
        this.bridge = bridge;
        this.type = type;
    }

    @Override
    public Object call() {
        return type == 0 ? bridge.fetchRequestId() : bridge.mapAppStatus();
    }
}
