// Stand-in for the app framework's splash screen (not rebuilt here): it leaves for the app's main
// screen by finishing.
package stark.common.core.splash;

import android.app.Activity;

public class ADBaseSplashActivity extends Activity {
    public void goToMainActivity() {
        finish();
    }
}
