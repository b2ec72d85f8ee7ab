/*
 * Maps an id to one call on the bridge's current native ad, two ids per call: 6 or 13 destroys it,
 * 10 or 3 sends negative feedback, 9 or 2 a win notice, 7 or 0 and 8 or 1 pause and resume the app
 * download, 5 or 12 pause the video, 4 or 11 resume it. The ad is read when the task runs; a null
 * ad or any other id does nothing.
 */
package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/** One of ExpressShowBridge's ad calls, by the id that call or applyFunction gives it. */
public final class MainThreadTask implements Runnable {
    private final ExpressShowBridge bridge;
    private final int id;

    public MainThreadTask(ExpressShowBridge bridge, int id) {
        this.bridge = bridge;
        this.id = id;
    }

    @Override
    public void run() {
        NativeUnifiedADData ad = bridge.unifiedAd;
        if (ad == null) {
            return;
        }
        switch (id) {
            case 6:
            case 13:
                ad.destroy();
                break;
            case 10:
            case 3:
                ad.negativeFeedback();
                break;
            case 9:
            case 2:
                ad.sendWinNotification((int) bridge.getCpm());
                break;
            case 7:
            case 0:
                ad.pauseAppDownload();
                break;
            case 8:
            case 1:
                ad.resumeAppDownload();
                break;
            case 5:
            case 12:
                ad.pauseVideo();
                break;
            case 4:
            case 11:
                ad.resume();
                break;
            default:
                break;
        }
    }
}
