// Stand-in for the mediation ad SDK (not rebuilt here): the constants the adapter reads.
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
    private MediationConstant() {
    }

    public enum AdIsReadyStatus {
        AD_IS_READY, AD_IS_NOT_READY
    }

    /** Why a bid lost, as the mediation SDK tells it. */
    public enum BiddingLossReason {
        LOW_PRICE, TIME_OUT, OTHER
    }
}
