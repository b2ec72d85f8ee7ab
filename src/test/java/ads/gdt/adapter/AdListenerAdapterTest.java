/*
 * Checks AdListenerAdapter under Robolectric in each role the tests give it: splash gate, vivo id
 * reader, okhttp listener factory and route set, permission and title bar handler, and GDT
 * listener for reward, interstitial, native, banner, express and download-dialog callbacks. Load
 * results land in loads and ad events in events, each a SparseArray with its code at -99999987 and
 * its payload at 50005, 50006, 50010 or 50015. JUnit builds a fresh instance per test, so both
 * lists start empty each time, while the static app state is reset in @After.
 */
package ads.gdt.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.r_2;
import com.blankj.utilcode.util.s_2;
import com.blankj.utilcode.util.v_2;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.stark.more.CommonMoreInfoActivity;
import com.vivo.vms.IdProvider;

import gdt.AdErrorWrapper;
import gdt.InterstitialAdContainer;
import gdt.InterstitialAdHolder;
import gdt.NativeAdHolder;
import gdt.NativeAdItem;
import gdt.NativeAdItemData;
import gdt.NativeAdListHolder;
import gdt.NativeExpressAdHolder;
import gdt.RewardAdHolder;
import mediation.AdConfigHolder;
import mediation.BannerAdBridge;
import mediation.ExpressAdBridge;
import mediation.SplashInitConfigHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.net.SocketFactory;

import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Route;
import stark.common.core.appconfig.AppConfigManager;
import stark.common.core.splash.ADBaseSplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AdListenerAdapterTest {
    /**
     * The type numbers passed with reward holders and banners; the other holders use the bare
     * literals 6, 7, 8, 10 and 12.
     */
    private static final int REWARD = 5;
    private static final int BANNER = 0;

    private final List<SparseArray> loads = new ArrayList<>();
    private final List<SparseArray> events = new ArrayList<>();
    private final Function loadCallback = args -> loads.add((SparseArray) args);
    private final Function eventCallback = args -> events.add((SparseArray) args);

    /**
     * AppConfigManager is a singleton and v_2.j is static, so without this a test that turns ads
     * on or ad-free would carry that into later tests.
     */
    @After
    public void resetApp() throws Exception {
        AppConfigManager.getInstance().setAdEnabled(false);
        setAdFree(false);
        v_2.j = null;
    }

    /**
     * Keeps arrival order, so comparing with a list checks both which codes came and in what
     * order.
     */
    private static List<Object> codes(List<SparseArray> received) {
        List<Object> codes = new ArrayList<>();
        for (SparseArray args : received) {
            codes.add(args.get(-99999987));
        }
        return codes;
    }

    /**
     * Fails with ClassCastException or NullPointerException if no wrapper of this type sits at
     * 50006.
     */
    private static AdError errorOf(SparseArray args) {
        return ((AdErrorWrapper) args.get(50006)).adError;
    }

    // The user's purchase is set by the test alone: the app's stand-in never answers ad-free.
    private static void setAdFree(boolean adFree) throws Exception {
        // setAccessible lets reflection set the field whatever its access; renaming the field
        // makes getDeclaredField throw NoSuchFieldException.
        Field field = AppConfigManager.class.getDeclaredField("adFree");
        field.setAccessible(true);
        field.set(AppConfigManager.getInstance(), adFree);
    }

    /**
     * Counts show requests and never calls back, so the count tells whether the gate let a request
     * through.
     */
    private static final class SplashSource implements AdAdapter {
        int shown;

        @Override
        public void showSplashAd(ADBaseSplashActivity activity, FrameLayout container, String codeId,
                                 AdListenerAdapter callback) {
            shown++;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    }

    private static boolean splashSkipped(SplashSource source) {
        ADBaseSplashActivity activity = Robolectric.buildActivity(ADBaseSplashActivity.class).setup().get();
        new AdListenerAdapter(source, 0).showSplashAd(activity, new FrameLayout(activity), "splash",
                new AdListenerAdapter(activity, 0));
        // A finishing activity means the adapter skipped straight to main instead of leaving the
        // splash up.
        return activity.isFinishing();
    }

    @Test
    public void splashShowsThroughTheWrappedAdapterOnlyWhenAdsMayShow() throws Exception {
        SplashSource source = new SplashSource();
        assertTrue(new AdListenerAdapter(source, 0).isEnabled());
        // Ads start off because @After left them so.
        assertTrue("ads off", splashSkipped(source));
        AppConfigManager.getInstance().setAdEnabled(true);
        // Ads on but an emulator fingerprint still skips; the next fingerprint looks like a
        // release device, so only ad-free is left to block.
        ShadowBuild.setFingerprint("generic/sdk_gphone/emu64:15");
        assertTrue("emulator", splashSkipped(source));
        ShadowBuild.setFingerprint("brand/phone/device:15/user/release-keys");
        setAdFree(true);
        assertTrue("ad-free", splashSkipped(source));
        // None of the three skipped runs reached the source.
        assertEquals(0, source.shown);
        setAdFree(false);
        // With ads on, a device fingerprint and no ad-free purchase, the source is asked exactly
        // once.
        assertFalse(splashSkipped(source));
        assertEquals(1, source.shown);
    }

    @Test
    public void vivoIdsAreReadFromTheIdProvider() {
        AdListenerAdapter ids = new AdListenerAdapter(RuntimeEnvironment.getApplication(), 0);
        // No provider is registered yet, so there is no id.
        assertNull("no provider", ids.queryVivoId(0, null));
        Robolectric.setupContentProvider(IdProvider.class, "com.vivo.vms.IdProvider");
        String oaid = ids.queryVivoId(0, null);
        assertNotNull(oaid);
        // Type 0 needs no app name and gives the same id on each query; type 1 with an app name
        // gives a different one, and an unknown type gives null.
        assertEquals(oaid, ids.queryVivoId(0, null));
        assertNotEquals(oaid, ids.queryVivoId(1, "app"));
        assertNull("unknown type", ids.queryVivoId(9, "app"));
    }

    @Test
    public void okHttpGetsTheListenerForEachCall() throws Exception {
        List<String> heard = new ArrayList<>();
        EventListener listener = new EventListener() {
            @Override
            public void callStart(Call call) {
                heard.add("callStart");
            }

            @Override
            public void callFailed(Call call, java.io.IOException ioe) {
                heard.add("callFailed");
            }
        };
        AdListenerAdapter factory = new AdListenerAdapter(listener, 0);
        int port;
        // Closing the socket frees the port with nothing listening, so the connection is refused
        // at once.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(factory).build();
        Call call = client.newCall(new Request.Builder().url("http://127.0.0.1:" + port + "/").build());
        assertThrows(java.io.IOException.class, call::execute);
        // Exactly these two events, in this order, show that the factory handed this listener to
        // the call.
        assertEquals(List.of("callStart", "callFailed"), heard);
        // A null call is rejected with an NPE whose message mentions call.
        NullPointerException thrown = assertThrows(NullPointerException.class, () -> factory.create(null));
        assertTrue(thrown.getMessage().contains("call"));
    }

    @Test
    public void routeSetDropsARemovedRoute() {
        AdListenerAdapter routes = new AdListenerAdapter();
        // An unresolved socket address keeps the route from needing a DNS lookup.
        Address address = new Address("localhost", 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null,
                Authenticator.NONE, null, List.of(Protocol.HTTP_1_1), List.of(ConnectionSpec.CLEARTEXT),
                ProxySelector.getDefault());
        Route route = new Route(address, Proxy.NO_PROXY, InetSocketAddress.createUnresolved("localhost", 80));
        ((Set) routes.target).add(route);
        // The route went straight into target, so the empty set afterwards is removeRoute's doing.
        routes.removeRoute(route);
        assertTrue(((Set) routes.target).isEmpty());
        // A null route gives an NPE whose message mentions route.
        NullPointerException thrown = assertThrows(NullPointerException.class, () -> routes.removeRoute(null));
        assertTrue(thrown.getMessage().contains("route"));
    }

    @Test
    public void permissionRationaleRequestsThePendingPermissionsOrFinishes() {
        UtilsTransActivity activity = Robolectric.buildActivity(UtilsTransActivity.class).setup().get();
        // q(true) is expected to request exactly the CAMERA entry put here, with request code 1,
        // and to keep the activity open; q(false) is expected to finish it.
        v_2.j = new v_2();
        v_2.j.f_3.add(Manifest.permission.CAMERA);
        r_2 rationale = new AdListenerAdapter(new s_2(), activity);
        rationale.q(true);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.isFinishing());
        rationale.q(false);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleBarBackButtonClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(CommonMoreInfoActivity.class).setup().get();
        AdListenerAdapter titleBar = new AdListenerAdapter(activity, 0);
        // Right and title clicks leave the screen open and a left click finishes it; null views
        // are accepted.
        titleBar.onRightClick(null);
        titleBar.onTitleClick(null);
        assertFalse(activity.isFinishing());
        titleBar.onLeftClick(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardVideoReportsLoadAndEvents() {
        RewardAdHolder holder = new RewardAdHolder();
        holder.rewardVideoAd = new RewardVideoAD();
        holder.loadCallback = loadCallback;
        AdListenerAdapter listener = new AdListenerAdapter(holder, REWARD);
        // onADLoad and onVideoCached both reach the load callback, as 60000 then 60003, carrying
        // the same adData at 50005, which holds the holder's own RewardVideoAD.
        listener.onADLoad();
        listener.onVideoCached();
        assertEquals(List.of(60000, 60003), codes(loads));
        assertSame(holder.adData, loads.get(0).get(50005));
        assertSame(holder.adData, loads.get(1).get(50005));
        assertSame(holder.rewardVideoAd, holder.adData.rewardVideoAd);

        // adData exists only after onADLoad, so the event callback is attached here.
        holder.adData.eventCallback = eventCallback;
        listener.onADShow();
        listener.onADClick();
        listener.onVideoComplete();
        listener.onADClose();
        listener.onReward(Map.of("trans_id", "t1"));
        // Show, click, complete, close and reward give 60002, 60004, 60005, 60006 and 60007; the
        // reward map rides at 50010 on the fifth event.
        assertEquals(List.of(60002, 60004, 60005, 60006, 60007), codes(events));
        assertEquals(Map.of("trans_id", "t1"), events.get(4).get(50010));

        AdError error = new AdError(5004, "no fill");
        // An error after the load goes to the load callback, not the event one, as a third load
        // with code 60001 and the same AdError wrapped.
        listener.onError(error);
        assertEquals(60001, loads.get(2).get(-99999987));
        assertSame(error, errorOf(loads.get(2)));
    }

    @Test
    public void interstitialReportsLoadAndEvents() {
        InterstitialAdHolder holder = new InterstitialAdHolder();
        holder.interstitialAd = new UnifiedInterstitialAD();
        holder.loadCallback = loadCallback;
        AdListenerAdapter listener = new AdListenerAdapter(holder, 7);
        listener.onADReceive();
        listener.onVideoCached();
        listener.onNoAD(new AdError(5004, "no fill"));
        // Type 7 reports the receive as 60008, the cache as 60003 carrying adData, and the no-ad
        // as 60001.
        assertEquals(List.of(60008, 60003, 60001), codes(loads));
        assertSame(holder.adData, loads.get(1).get(50005));
        assertSame(holder.interstitialAd, holder.adData.interstitialAd);

        holder.adData.eventCallback = eventCallback;
        listener.onADExposure();
        listener.onADClicked();
        listener.onADOpened();
        listener.onADLeftApplication();
        listener.onADClosed();
        // Five callbacks give three codes, because opened and left-application report nothing for
        // this type.
        assertEquals(List.of(60009, 60004, 60006), codes(events));
    }

    @Test
    public void fullScreenInterstitialReportsLoadAndEvents() {
        InterstitialAdContainer container = new InterstitialAdContainer();
        container.interstitialAd = new UnifiedInterstitialAD();
        container.loadCallback = loadCallback;
        AdListenerAdapter listener = new AdListenerAdapter(container, 8);
        listener.onADReceive();
        listener.onVideoCached();
        listener.onNoAD(new AdError(5004, "no fill"));
        // Type 8 reports nothing for onVideoCached, and its item comes with the receive at load
        // index 0.
        assertEquals(List.of(60008, 60001), codes(loads));
        assertSame(container.adItem, loads.get(0).get(50005));
        assertSame(container.interstitialAd, container.adItem.interstitialAd);

        container.adItem.eventCallback = eventCallback;
        listener.onADExposure();
        listener.onADClicked();
        listener.onADOpened();
        listener.onADLeftApplication();
        listener.onADClosed();
        // Unlike type 7, opened and left-application are reported here, as 60011 and 60012.
        assertEquals(List.of(60009, 60004, 60011, 60012, 60006), codes(events));
    }

    @Test
    public void nativeLoadHandsOnOneItemPerAd() {
        List<NativeUnifiedADData> ads = List.of(new NativeUnifiedADData(), new NativeUnifiedADData());
        NativeAdHolder holder = new NativeAdHolder();
        holder.loadCallback = loadCallback;
        new AdListenerAdapter(holder, 6).onADLoaded(ads);
        NativeAdListHolder listHolder = new NativeAdListHolder();
        listHolder.loadCallback = loadCallback;
        new AdListenerAdapter(listHolder, 10).onADLoaded(ads);
        // Types 6 and 10 each report one 60000 for the whole batch.
        assertEquals(List.of(60000, 60000), codes(loads));

        List<NativeAdItem> items = (List<NativeAdItem>) loads.get(0).get(50015);
        List<NativeAdItemData> listItems = (List<NativeAdItemData>) loads.get(1).get(50015);
        // Each list at 50015 holds one item per ad in the same order, not yet shown, whose event
        // listener points back at it.
        for (int i = 0; i < ads.size(); i++) {
            assertSame(ads.get(i), items.get(i).adData);
            assertFalse(items.get(i).shown);
            assertSame(items.get(i), items.get(i).eventListener.item);
            assertSame(ads.get(i), listItems.get(i).adData);
            assertFalse(listItems.get(i).shown);
            assertSame(listItems.get(i), listItems.get(i).eventListener.item);
        }
    }

    @Test
    public void nativeNoAdHandsOnTheError() {
        AdError error = new AdError(5004, "no fill");
        NativeAdHolder holder = new NativeAdHolder();
        holder.loadCallback = loadCallback;
        new AdListenerAdapter(holder, 6).onNoAD(error);
        NativeAdListHolder listHolder = new NativeAdListHolder();
        listHolder.loadCallback = loadCallback;
        new AdListenerAdapter(listHolder, 10).onNoAD(error);
        // Both holder kinds wrap the very same AdError instance at 50006.
        assertEquals(List.of(60001, 60001), codes(loads));
        assertSame(error, errorOf(loads.get(0)));
        assertSame(error, errorOf(loads.get(1)));
    }

    /**
     * The view's first argument is the ecpm and its second the string later seen as cpmLevel; the
     * mediation loader is built with the given bidding type.
     */
    private BannerAdBridge banner(int biddingType, int ecpm) {
        BannerAdBridge banner = new BannerAdBridge();
        banner.bannerView = new UnifiedBannerView(ecpm, "A");
        banner.configHolder = new AdConfigHolder();
        banner.configHolder.mediationAdapter = new MediationAdLoaderBaseFunction(biddingType);
        banner.mGMAd = eventCallback;
        return banner;
    }

    @Test
    public void bannerReportsItsFirstResultWithItsPriceAndItsEvents() {
        BannerAdBridge banner = banner(MediationAdLoaderBaseFunction.CLIENT_BIDDING, 120);
        AdListenerAdapter listener = new AdListenerAdapter(banner, BANNER);
        listener.onADReceive();
        // The no-ad after a receive is dropped because only the first result is reported, so
        // failCode stays null.
        listener.onNoAD(new AdError(5004, "no fill"));
        MediationAdLoaderBaseFunction loader = banner.configHolder.mediationAdapter;
        assertSame(banner, loader.loadedAd);
        assertSame(eventCallback, loader.loadedAdCallback);
        assertNull(loader.failCode);
        // Client bidding copies the ecpm of 120 into cpm as 120.0.
        assertEquals(120.0, banner.cpm, 0);

        listener.onADExposure();
        listener.onADClicked();
        listener.onADClosed();
        listener.onADLeftApplication();
        // Banner events use their own codes: exposure 1008, click 1009, close 1014 and
        // left-application 1016.
        assertEquals(List.of(1008, 1009, 1014, 1016), codes(events));
    }

    @Test
    public void bannerPriceFollowsTheBiddingType() {
        BannerAdBridge client = banner(MediationAdLoaderBaseFunction.CLIENT_BIDDING, -5);
        client.cpm = 7;
        new AdListenerAdapter(client, BANNER).onADReceive();
        // A negative ecpm under client bidding sets cpm to 0.0, overwriting the preset 7, and
        // leaves cpmLevel unset.
        assertEquals(0.0, client.cpm, 0);
        assertNull(client.cpmLevel);

        BannerAdBridge multi = banner(MediationAdLoaderBaseFunction.MULTI_BIDDING, 120);
        new AdListenerAdapter(multi, BANNER).onADReceive();
        // Multi bidding takes the view's string "A" as cpmLevel and leaves cpm at 0.0.
        assertEquals("A", multi.cpmLevel);
        assertEquals(0.0, multi.cpm, 0);
    }

    @Test
    public void bannerNoAdIsReportedOnceWithADefaultForANullError() {
        BannerAdBridge banner = banner(MediationAdLoaderBaseFunction.CLIENT_BIDDING, 120);
        AdListenerAdapter listener = new AdListenerAdapter(banner, BANNER);
        // A null error is reported as code -1 with the default message asserted below, and the
        // later receive is dropped.
        listener.onNoAD(null);
        listener.onADReceive();
        MediationAdLoaderBaseFunction loader = banner.configHolder.mediationAdapter;
        assertEquals(Integer.valueOf(-1), loader.failCode);
        assertEquals("位置错误", loader.failMsg);
        assertNull(loader.loadedAd);

        BannerAdBridge failed = banner(MediationAdLoaderBaseFunction.NO_BIDDING, 0);
        new AdListenerAdapter(failed, BANNER).onNoAD(new AdError(5004, "no fill"));
        // With a real error, the code 5004 and its message pass through unchanged, here under no
        // bidding.
        assertEquals(Integer.valueOf(5004), failed.configHolder.mediationAdapter.failCode);
        assertEquals("no fill", failed.configHolder.mediationAdapter.failMsg);
    }

    @Test
    public void expressAdEventsReachTheMediationAd() {
        ExpressAdBridge ad = new ExpressAdBridge(new MediationAdLoaderBaseFunction(0), eventCallback);
        AdListenerAdapter listener = new AdListenerAdapter(ad, 12);
        listener.onADExposed();
        listener.onADClicked();
        // Type 12 gives the same 1008 and 1009 codes as the banner.
        assertEquals(List.of(1008, 1009), codes(events));
    }

    @Test
    public void expressVideoReportsErrorAndCompletion() {
        NativeExpressAdHolder holder = new NativeExpressAdHolder();
        holder.eventCallback = eventCallback;
        AdListenerAdapter listener = new AdListenerAdapter(holder, 0);
        AdError error = new AdError(6000, "video failed");
        listener.onVideoError(new NativeExpressADView(), error);
        listener.onVideoComplete(new NativeExpressADView());
        // The video error arrives as 60010 with the error at 50006, and the completion as 60005.
        assertEquals(List.of(60010, 60005), codes(events));
        assertSame(error, errorOf(events.get(0)));
    }

    @Test
    public void downloadDialogButtonReachesTheInitCallback() {
        SplashInitConfigHolder holder = new SplashInitConfigHolder();
        holder.initConfig = new MediationInitConfig(eventCallback);
        new AdListenerAdapter(holder, 0).onButtonClick(2);
        // Button 2 reaches the init config's callback as code 8212, with the button number at
        // 8095.
        assertEquals(List.of(8212), codes(events));
        assertEquals(2, events.get(0).get(8095));
    }
}
