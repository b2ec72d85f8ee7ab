package gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** A received full-screen interstitial ad and the callback for its events. */
public final class InterstitialAdItem {
    public UnifiedInterstitialAD interstitialAd;
    public Function eventCallback;
}
