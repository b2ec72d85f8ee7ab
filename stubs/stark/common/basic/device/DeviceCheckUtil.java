// Stand-in for the app framework's device check (not rebuilt here): an emulator, as android.os.Build
// tells it, is not a real user's device.
package stark.common.basic.device;

import android.os.Build;

public final class DeviceCheckUtil {
    private DeviceCheckUtil() {
    }

    public static boolean isRealUserDevice() {
        return !(Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu"));
    }
}
