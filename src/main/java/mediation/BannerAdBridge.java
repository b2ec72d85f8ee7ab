package mediation;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

/** One GDT banner as mediation sees it: the view, its load config and the ad's event callback. */
public final class BannerAdBridge {
    public UnifiedBannerView bannerView;
    public AdConfigHolder configHolder;
    public Function mGMAd;
    /** Set by the first of receive and no-ad, so that only it is reported. */
    public boolean notified;
    public double cpm;
    public String cpmLevel;

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setCpmLevel(String cpmLevel) {
        this.cpmLevel = cpmLevel;
    }
}
