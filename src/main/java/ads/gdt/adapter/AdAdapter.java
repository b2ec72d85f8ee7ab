package ads.gdt.adapter;

import android.widget.FrameLayout;

import stark.common.core.splash.ADBaseSplashActivity;

/** An ad source that the splash screen shows its ad through. */
public interface AdAdapter {
    void showSplashAd(ADBaseSplashActivity activity, FrameLayout container, String codeId, AdListenerAdapter callback);

    boolean isEnabled();
}
