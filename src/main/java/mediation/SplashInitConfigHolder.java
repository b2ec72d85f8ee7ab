package mediation;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

/** The mediation init config whose callback hears the download dialog's buttons. */
public final class SplashInitConfigHolder {
    public MediationInitConfig initConfig;
}
