// Stand-in for the mediation ad SDK's adapter base (not rebuilt here): the loader of one ad slot.
// It has the bidding type it was built with and keeps what a load reported.
package com.bytedance.msdk.adapter.gdt.base;

import java.util.function.Function;

public class MediationAdLoaderBaseFunction {
    public static final int NO_BIDDING = 0;
    public static final int CLIENT_BIDDING = 1;
    public static final int MULTI_BIDDING = 2;
    public static final int SERVER_BIDDING = 3;

    private final int biddingType;
    public Object loadedAd;
    public Function loadedAdCallback;
    public Integer failCode;
    public String failMsg;

    public MediationAdLoaderBaseFunction(int biddingType) {
        this.biddingType = biddingType;
    }

    public boolean isClientBidding() {
        return biddingType == CLIENT_BIDDING;
    }

    public boolean isMultiBidding() {
        return biddingType == MULTI_BIDDING;
    }

    public boolean isServerBidding() {
        return biddingType == SERVER_BIDDING;
    }

    public void notifyAdSuccess(Object ad, Function callback) {
        loadedAd = ad;
        loadedAdCallback = callback;
    }

    public void notifyAdFailed(int code, String msg) {
        failCode = code;
        failMsg = msg;
    }
}
