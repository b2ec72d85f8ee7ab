package gdt;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

/** A loaded reward video ad and the callback for its events. */
public final class RewardAdData {
    public RewardVideoAD rewardVideoAd;
    public Function eventCallback;
}
