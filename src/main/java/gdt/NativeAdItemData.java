package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/** One loaded native ad of a NativeAdListHolder load. */
public final class NativeAdItemData {
    public NativeUnifiedADData adData;
    public boolean shown;
    public NativeAdListener eventListener;
}
