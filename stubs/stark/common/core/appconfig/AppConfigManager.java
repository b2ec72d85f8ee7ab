// Stand-in for the app framework's config (not rebuilt here). Like a billing stand-in it answers
// that the user has not paid to be ad-free (nothing here sets adFree); the ad switch is off until
// the app turns it on.
package stark.common.core.appconfig;

import android.content.Context;

public final class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();
    private volatile boolean adFree;
    private volatile boolean adEnabled;

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdFree(Context context) {
        return adFree;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }
}
