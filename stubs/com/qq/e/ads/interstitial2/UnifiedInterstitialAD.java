// Stand-in for the GDT ad SDK (not rebuilt here): an interstitial ad.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
}
