/*
 * Gives AD_IS_READY only when the bridge holds an ad that reports isValid(), else AD_IS_NOT_READY;
 * as a Callable it fits GdtMainThreadExecutor.submit, which runs it on the main thread.
 */
package gdt;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.concurrent.Callable;

/** Reads whether ExpressShowBridge's ad is ready, on the main thread. */
public final class ReadyStatusCallable implements Callable<MediationConstant.AdIsReadyStatus> {
    private final ExpressShowBridge bridge;

    public ReadyStatusCallable(ExpressShowBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public MediationConstant.AdIsReadyStatus call() {
        return bridge.unifiedAd != null && bridge.unifiedAd.isValid()
                ? MediationConstant.AdIsReadyStatus.AD_IS_READY
                : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
