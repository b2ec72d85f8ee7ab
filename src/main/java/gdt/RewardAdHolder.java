package gdt;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

/** One reward video load: the GDT ad, the load callback and the ad handed on once loaded. */
public final class RewardAdHolder {
    public RewardVideoAD rewardVideoAd;
    public Function loadCallback;
    public RewardAdData adData;
}
