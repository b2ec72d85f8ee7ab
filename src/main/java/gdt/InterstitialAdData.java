package gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** A loaded interstitial ad and the callback for its events. */
public final class InterstitialAdData {
    public UnifiedInterstitialAD interstitialAd;
    public Function eventCallback;
}
