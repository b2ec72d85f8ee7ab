package gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** One full-screen interstitial load: the GDT ad, the load callback and the item handed on. */
public final class InterstitialAdContainer {
    public UnifiedInterstitialAD interstitialAd;
    public Function loadCallback;
    public InterstitialAdItem adItem;
}
