package gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** One interstitial load: the GDT ad, the load callback and the ad handed on once received. */
public final class InterstitialAdHolder {
    public UnifiedInterstitialAD interstitialAd;
    public Function loadCallback;
    public InterstitialAdData adData;
}
