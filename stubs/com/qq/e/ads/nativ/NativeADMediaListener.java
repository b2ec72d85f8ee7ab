// Stand-in for the GDT ad SDK (not rebuilt here): the listener of a native ad's video.
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}
