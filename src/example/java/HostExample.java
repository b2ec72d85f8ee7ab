/*
 * Drives each outside entry point of the adapter once and prints what comes back rather than
 * asserting it. The mediation part feeds ExpressShowBridge numbered calls against a hand-filled
 * NativeUnifiedADData. The GDT part fires SDK listener callbacks at AdListenerAdapter wrapped
 * around reward, interstitial, native and banner holders. The app part runs the splash gate, the
 * vivo id query and the permission path, and the okhttp part installs the adapter as the client's
 * event listener factory. The static ad switch and v_2.j set here are not restored afterwards.
 */
import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.gdt.adapter.AdAdapter;
import ads.gdt.adapter.AdListenerAdapter;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.s_2;
import com.blankj.utilcode.util.v_2;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;
import com.vivo.vms.IdProvider;

import gdt.ExpressShowBridge;
import gdt.InterstitialAdHolder;
import gdt.NativeAdHolder;
import gdt.RewardAdHolder;
import mediation.AdConfigHolder;
import mediation.BannerAdBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stark.common.core.appconfig.AppConfigManager;
import stark.common.core.splash.ADBaseSplashActivity;

/**
 * Plays the adapter's hosts once each (the mediation SDK, the GDT SDK, the app, okhttp) under
 * Robolectric, the Android host, and prints what came back. Run: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Casts each argument to SparseArray and prints the value at -99999987, the key BiddingHelper
     * and NativeAdListHolder write event codes under; any other argument type throws
     * ClassCastException.
     */
    private static Function printer(String who) {
        return args -> {
            System.out.println("  " + who + " <- " + ((SparseArray) args).get(-99999987));
            return null;
        };
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        System.out.println("mediation SDK -> ExpressShowBridge");
        NativeUnifiedADData ad = new NativeUnifiedADData();
        ad.ctaText = "Install";
        ad.appStatus = 4;
        ad.videoDuration = 15000;
        ad.extraInfo = Map.of("request_id", "req-1");
        ExpressShowBridge bridge = new ExpressShowBridge(new MediationAdLoaderBaseFunction(0), printer("ad event"));
        bridge.unifiedAd = ad;
        bridge.context = activity;
        // MainThreadTask sends win notices with (int) bridge.getCpm(), which drops the fraction,
        // so 35.7 would go out as 35.
        bridge.setCpm(35.7);
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(new TextView(activity));
        // The bind request carries the activity, the container and a one-element list of its
        // TextView under keys 20033, 8067 and 8070.
        SparseArray<Object> bind = new SparseArray<>();
        bind.put(20033, activity);
        bind.put(8067, layout);
        bind.put(8070, List.of(layout.getChildAt(0)));
        bridge.call(8159, new ValueSet(bind), Void.class);
        System.out.println("  8159 bound into " + ad.container + ", CTA views " + ad.ctaViews);
        for (int action : new int[]{8121, 8193, 8147, 8268, 8267, 8142}) {
            Object answer = bridge.call(action, new ValueSet(new SparseArray<>()), Object.class);
            // A Bitmap's own toString gives no size, so the answer is reduced to its width and
            // height.
            if (answer instanceof Bitmap) {
                answer = "logo " + ((Bitmap) answer).getWidth() + "x" + ((Bitmap) answer).getHeight();
            }
            System.out.println("  " + action + " -> " + answer);
        }
        System.out.println("  win notice price: " + ad.winPrice);
        bridge.call(8109, new ValueSet(new SparseArray<>()), Void.class);
        System.out.println("  8109 then 8120 -> " + bridge.call(8120, new ValueSet(new SparseArray<>()), Boolean.class));
        // Under Robolectric's paused looper, work queued by GdtMainThreadExecutor.post waits until
        // idle() drains it, and only then can ad.destroyed reflect it.
        Shadows.shadowOf(activity.getMainLooper()).idle();
        System.out.println("  ad destroyed on the main looper: " + ad.destroyed);
        System.out.println("  applyFunction 8193 -> " + bridge.applyFunction(8193, new SparseArray(), Integer.class));
        ((AdListenerAdapter) ad.eventListener).onADClicked();

        System.out.println("GDT SDK -> AdListenerAdapter");
        RewardAdHolder reward = new RewardAdHolder();
        reward.rewardVideoAd = new RewardVideoAD();
        reward.loadCallback = printer("reward load");
        // 5 is the type the tests name REWARD; the 7 and 6 below are the types they use for
        // interstitial and native holders.
        AdListenerAdapter rewardListener = new AdListenerAdapter(reward, 5);
        rewardListener.onADLoad();
        // reward.adData is created by onADLoad, so its event callback can only be attached after
        // the load.
        reward.adData.eventCallback = printer("reward event");
        rewardListener.onADShow();
        rewardListener.onReward(Map.of("trans_id", "t1"));
        InterstitialAdHolder interstitial = new InterstitialAdHolder();
        interstitial.interstitialAd = new UnifiedInterstitialAD();
        interstitial.loadCallback = printer("interstitial load");
        new AdListenerAdapter(interstitial, 7).onADReceive();
        NativeAdHolder nativeAds = new NativeAdHolder();
        nativeAds.loadCallback = printer("native load");
        new AdListenerAdapter(nativeAds, 6).onADLoaded(List.of(new NativeUnifiedADData()));
        // A second adapter on the same holder reports the failure to the same loadCallback as
        // 60001, with the error wrapped at 50006.
        new AdListenerAdapter(nativeAds, 6).onNoAD(new AdError(5004, "no fill"));
        BannerAdBridge banner = new BannerAdBridge();
        // Under client bidding the received banner's cpm is taken from the view's first argument,
        // so the print below should show 80.0.
        banner.bannerView = new UnifiedBannerView(80, "B");
        banner.configHolder = new AdConfigHolder();
        banner.configHolder.mediationAdapter = new MediationAdLoaderBaseFunction(MediationAdLoaderBaseFunction.CLIENT_BIDDING);
        banner.mGMAd = printer("banner event");
        AdListenerAdapter bannerListener = new AdListenerAdapter(banner, 0);
        bannerListener.onADReceive();
        bannerListener.onADExposure();
        System.out.println("  banner loaded: " + (banner.configHolder.mediationAdapter.loadedAd == banner) + ", cpm " + banner.cpm);

        System.out.println("the app -> AdListenerAdapter");
        AdAdapter source = new AdAdapter() {
            @Override
            public void showSplashAd(ADBaseSplashActivity splash, FrameLayout container, String codeId, AdListenerAdapter callback) {
                System.out.println("  splash shown through the wrapped adapter: " + codeId);
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        };
        // Ads off is expected to finish the splash at once; with ads on, the device fingerprint
        // and ad-free state still decide whether the source is asked to show.
        for (boolean adsOn : new boolean[]{false, true}) {
            AppConfigManager.getInstance().setAdEnabled(adsOn);
            ADBaseSplashActivity splash = Robolectric.buildActivity(ADBaseSplashActivity.class).setup().get();
            // The outer adapter wraps the ad source; the inner one wraps the splash activity and
            // serves as the callback.
            new AdListenerAdapter(source, 0).showSplashAd(splash, new FrameLayout(splash), "splash-1", new AdListenerAdapter(splash, 0));
            System.out.println("  ads " + (adsOn ? "on" : "off") + ": skipped to main = " + splash.isFinishing());
        }
        // Without this provider queryVivoId gives null.
        Robolectric.setupContentProvider(IdProvider.class, "com.vivo.vms.IdProvider");
        System.out.println("  vivo OAID: " + new AdListenerAdapter(activity, 0).queryVivoId(0, null));
        UtilsTransActivity trans = Robolectric.buildActivity(UtilsTransActivity.class).setup().get();
        v_2.j = new v_2();
        v_2.j.f_3.add(Manifest.permission.CAMERA);
        new AdListenerAdapter(new s_2(), trans).q(true);
        System.out.println("  permissions requested: " + List.of(Shadows.shadowOf(trans).getLastRequestedPermission().requestedPermissions));

        System.out.println("okhttp -> AdListenerAdapter");
        int port;
        // Closing the socket frees the port it took but leaves nothing listening, so the call
        // below is refused rather than left hanging.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        EventListener listener = new EventListener() {
            @Override
            public void callFailed(Call call, IOException e) {
                System.out.println("  callFailed: " + e);
            }
        };
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(new AdListenerAdapter(listener, 0)).build();
        try {
            client.newCall(new Request.Builder().url("http://127.0.0.1:" + port + "/").build()).execute();
        } catch (IOException expected) {
            // okhttp reports callFailed to the listener before execute throws the IOException.
            System.out.println("  call to a closed port failed as expected");
        }
    }
}
