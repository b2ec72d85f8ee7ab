package mediation;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;

/** The mediation loader that a load reports to. */
public final class AdConfigHolder {
    public MediationAdLoaderBaseFunction mediationAdapter;
}
