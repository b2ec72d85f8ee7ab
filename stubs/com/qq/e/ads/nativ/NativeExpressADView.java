// Stand-in for the GDT ad SDK (not rebuilt here): an express ad's view.
package com.qq.e.ads.nativ;

public class NativeExpressADView {
}
