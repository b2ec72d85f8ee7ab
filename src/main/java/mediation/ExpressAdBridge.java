/*
 * Adds nothing to MediationNativeAd; the tests drive its events through AdListenerAdapter type 12,
 * which reports 1008 and 1009.
 */
package mediation;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

import java.util.function.Function;

/** An express native ad as mediation sees it. */
public final class ExpressAdBridge extends MediationNativeAd {
    public ExpressAdBridge(MediationAdLoaderBaseFunction baseFunction, Function function) {
        super(baseFunction, function);
    }
}
