/*
 * When run, sends the kept reason as the loss notice of the bridge's current ad, with 0 and null
 * as the other arguments; nothing is sent once the bridge holds no ad.
 */
package gdt;

/** Sends ExpressShowBridge's loss notice on the main thread. */
public final class BiddingLossTask implements Runnable {
    private final ExpressShowBridge bridge;
    private final int reason;
    private final int type;

    public BiddingLossTask(ExpressShowBridge bridge, int reason, int type) {
        this.bridge = bridge;
        this.reason = reason;
        this.type = type;
    }

    @Override
    public void run() {
        if (bridge.unifiedAd != null) {
            bridge.unifiedAd.sendLossNotification(0, reason, null);
        }
    }
}
