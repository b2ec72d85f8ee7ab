package gdt;

import com.qq.e.ads.nativ.NativeADMediaListener;

/** The media listener handed to the ad with its MediaView. */
public interface MediaViewListener extends NativeADMediaListener {
}
