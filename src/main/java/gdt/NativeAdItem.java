package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/** One loaded native ad of a NativeAdHolder load. */
public final class NativeAdItem {
    public NativeUnifiedADData adData;
    public boolean shown;
    public NativeAdItemListener eventListener;
}
