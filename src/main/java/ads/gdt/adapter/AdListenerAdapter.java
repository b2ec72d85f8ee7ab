/*
 * Adapts one object to many ad SDK, splash, network and UI callback interfaces. It forwards each
 * callback to a single wrapped object whose concrete class is picked by the integer type. Load
 * callbacks lazily build a data wrapper on the holder and pass it to the holder's load callback in
 * a SparseArray. Later show, click, close and reward events go to the event callback stored on
 * that wrapper, so these events do nothing until a load has created it. Banner callbacks share a
 * notified flag, so success and failure are reported to the mediation adapter at most once, and
 * only the first to arrive counts.
 */
package ads.gdt.adapter;

import log.AdLogger;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.r_2;
import com.blankj.utilcode.util.s_2;
import com.blankj.utilcode.util.v_2;
import com.bytedance.android.openliveplugin.a_2;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.stark.more.CommonMoreInfoActivity;

import gdt.NativeAdHolder;
import gdt.NativeAdItem;
import gdt.NativeAdItemData;
import gdt.NativeAdItemListener;
import gdt.NativeAdListHolder;
import gdt.NativeAdListener;
import gdt.NativeExpressAdHolder;
import gdt.AdErrorWrapper;
import gdt.InterstitialAdContainer;
import gdt.InterstitialAdData;
import gdt.InterstitialAdHolder;
import gdt.InterstitialAdItem;
import gdt.RewardAdData;
import gdt.RewardAdHolder;

import mediation.BannerAdBridge;
import mediation.AdConfigHolder;
import mediation.SplashInitConfigHolder;
import mediation.ExpressAdBridge;
import gdt.ExpressShowBridge;

import callback.AdEventCallback;

import stark.common.basic.device.DeviceCheckUtil;
import stark.common.core.appconfig.AppConfigManager;
import stark.common.core.splash.ADBaseSplashActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Route;

/**
 * Every method casts target to the class that its callback family expects, so type and target must
 * be chosen together when constructing. A mismatched pair throws ClassCastException on the first
 * callback. In the switched methods, 7 means InterstitialAdHolder, 8 InterstitialAdContainer, 6
 * NativeAdHolder, 10 NativeAdListHolder, 12 ExpressAdBridge and 13 ExpressShowBridge; most other
 * values fall to BannerAdBridge.
 */
public final class AdListenerAdapter implements AdAdapter, EventListener.Factory, r_2, AdEventCallback, NativeADUnifiedListener, UnifiedInterstitialADListener, NativeExpressMediaListener, RewardVideoADListener, NativeADEventListener, UnifiedBannerADListener, GDTAppDialogClickListener {
    /**
     * Chooses the switch branch in the multi-purpose callbacks; the constructors set it to 3 for
     * the route set and 4 for the permission activity.
     */
    public final int type;
    /**
     * The single delegate that every callback reads; it stays null when only the int constructor
     * is used, so any callback that dereferences it then throws NullPointerException.
     */
    public Object target;

    /**
     * Leaves target null, so the caller must assign target before any callback arrives.
     */
    public AdListenerAdapter(int type) {
        this.type = type;
    }

    /**
     * Maps idType to a content URI: 0 gives OAID, 1 gives VAID plus the suffix, 2 gives AAID plus
     * the suffix, 3 gives UDID, 4 gives OAIDSTATUS plus the suffix, and 5 gives the guid URI. Any
     * other value returns null without a query. It reads the "value" column of the first row and
     * requires target to be a Context.
     */
    public String queryVivoId(int idType, String idSuffix) {
        Uri uri;
        String value = null;
        if (idType != 0) {
            if (idType == 1) {
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + idSuffix);
            } else if (idType == 2) {
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + idSuffix);
            } else if (idType == 3) {
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
            } else if (idType != 4) {
                uri = idType != 5 ? null : Uri.parse("content://com.vivo.abe.exidentifier/guid");
            } else {
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + idSuffix);
            }
        } else {
            uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        }
        // Covers idType values outside 0 to 5, for example 9, which leave uri null.
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // A null cursor is logged and the method returns null, because value keeps its initial
            // null.
            cursor = ((Context) this.target).getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // If the column is absent, getColumnIndex gives -1 and getString throws; the
                    // catch below then turns that into a null result.
                    value = cursor.getString(cursor.getColumnIndex("value"));
                }
            } else {
                Log.d("VMS_SDK_DB", "return cursor is null,return");
            }
        } catch (Exception unused) {
            Log.e("VMS_SDK_DB", "return cursor is error");
            return null;
        } finally {
            // Runs on both the normal path and the exception path, so the cursor is released even
            // when the early return in the catch block is taken.
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Delegates to the wrapped AdAdapter only when all three checks pass; otherwise it sends the
     * callback adapter straight to the main screen.
     */
    @Override
    public void showSplashAd(ADBaseSplashActivity activity, FrameLayout container, String codeId, AdListenerAdapter callback) {
        AppConfigManager appConfig = AppConfigManager.getInstance();
        // The ad-free flag, the global enable switch and the device check must all allow ads; a
        // single failure skips the splash ad.
        if (!appConfig.isAdFree(activity) && appConfig.isAdEnabled() && DeviceCheckUtil.isRealUserDevice()) {
            ((AdAdapter) this.target).showSplashAd(activity, container, codeId, callback);
            return;
        }
        // Reached only when the checks fail, because the delegate path returns first; the callback
        // must have been built with a splash activity as its target.
        callback.skipToMain();
    }

    /**
     * Holds the instance monitor while removing from the LinkedHashSet made by the no-argument
     * constructor; removing a route that is not in the set leaves it unchanged.
     */
    public synchronized void removeRoute(Route route) {
        Intrinsics.checkNotNullParameter(route, "route");
        ((LinkedHashSet) this.target).remove(route);
    }

    /**
     * Returns the same target object for every call, so all calls share one EventListener
     * instance; the call argument is only null-checked.
     */
    @Override
    public EventListener create(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        return (EventListener) this.target;
    }

    /**
     * Forwards to the wrapped AdAdapter; unlike showSplashAd, it applies no ad-free or device
     * checks here.
     */
    @Override
    public boolean isEnabled() {
        return ((AdAdapter) this.target).isEnabled();
    }

    /**
     * Used as the fallback from showSplashAd; target must be the splash activity.
     */
    public void skipToMain() {
        ((ADBaseSplashActivity) this.target).goToMainActivity();
    }

    /**
     * Reward-ad click; it is forwarded only after onADLoad or onVideoCached has created adData and
     * something has set its event callback.
     */
    public void onADClick() {
        AdLogger.i("adn onADClick");
        RewardAdData rewardAdData = ((RewardAdHolder) this.target).adData;
        if (rewardAdData != null && rewardAdData.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            a_2.i(60004, sparseArray, -99999987, -99999985, Void.class);
            rewardAdData.eventCallback.apply(sparseArray);
        }
    }

    /**
     * Code 60004 is forwarded for both interstitial variants, while banners use 1009; the express
     * types notify their bridge directly without a SparseArray.
     */
    public void onADClicked() {
        switch (this.type) {
            // The same null guards apply in both interstitial branches: no wrapper, or no event
            // callback yet, means the click is dropped silently.
            case 7:
                AdLogger.i("onADClicked");
                InterstitialAdData interstitialAdData = ((InterstitialAdHolder) this.target).adData;
                if (interstitialAdData != null && interstitialAdData.eventCallback != null) {
                    SparseArray sparseArray = new SparseArray();
                    a_2.i(60004, sparseArray, -99999987, -99999985, Void.class);
                    interstitialAdData.eventCallback.apply(sparseArray);
                    return;
                }
                return;
            case 8:
                AdLogger.i("onADClicked");
                InterstitialAdItem interstitialAdItem = ((InterstitialAdContainer) this.target).adItem;
                if (interstitialAdItem != null && interstitialAdItem.eventCallback != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    a_2.i(60004, sparseArray2, -99999987, -99999985, Void.class);
                    interstitialAdItem.eventCallback.apply(sparseArray2);
                    return;
                }
                return;
            case 12:
                ((ExpressAdBridge) this.target).notifyOnClickAd();
                return;
            case 13:
                ((ExpressShowBridge) this.target).notifyOnClickAd();
                return;
            // Every type other than 7, 8, 12 and 13 is treated as a banner, so target must be a
            // BannerAdBridge; a null mGMAd drops the event.
            default:
                BannerAdBridge bannerAdBridge = (BannerAdBridge) this.target;
                if (bannerAdBridge.mGMAd != null) {
                    SparseArray sparseArray3 = new SparseArray();
                    a_2.i(1009, sparseArray3, -99999987, -99999985, Void.class);
                    bannerAdBridge.mGMAd.apply(sparseArray3);
                    return;
                }
                return;
        }
    }

    /**
     * Reward-ad close, sending code 60006 through the same guarded path as the reward click.
     */
    public void onADClose() {
        AdLogger.i("adn onADClose");
        RewardAdData rewardAdData = ((RewardAdHolder) this.target).adData;
        if (rewardAdData != null && rewardAdData.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            a_2.i(60006, sparseArray, -99999987, -99999985, Void.class);
            rewardAdData.eventCallback.apply(sparseArray);
        }
    }

    /**
     * Interstitials send 60006 and banners send 1014; unlike onADClicked, the express types have
     * no branch here and would fall into the banner cast.
     */
    public void onADClosed() {
        switch (this.type) {
            case 7:
                AdLogger.i("onADClose");
                InterstitialAdData interstitialAdData = ((InterstitialAdHolder) this.target).adData;
                if (interstitialAdData != null && interstitialAdData.eventCallback != null) {
                    SparseArray sparseArray = new SparseArray();
                    a_2.i(60006, sparseArray, -99999987, -99999985, Void.class);
                    interstitialAdData.eventCallback.apply(sparseArray);
                    return;
                }
                return;
            case 8:
                AdLogger.i("onADClose");
                InterstitialAdItem interstitialAdItem = ((InterstitialAdContainer) this.target).adItem;
                if (interstitialAdItem != null && interstitialAdItem.eventCallback != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    a_2.i(60006, sparseArray2, -99999987, -99999985, Void.class);
                    interstitialAdItem.eventCallback.apply(sparseArray2);
                    return;
                }
                return;
            default:
                BannerAdBridge bannerAdBridge = (BannerAdBridge) this.target;
                if (bannerAdBridge.mGMAd != null) {
                    SparseArray sparseArray3 = new SparseArray();
                    a_2.i(1014, sparseArray3, -99999987, -99999985, Void.class);
                    bannerAdBridge.mGMAd.apply(sparseArray3);
                    return;
                }
                return;
        }
    }

    /**
     * These SDK callbacks are accepted and ignored; errors reach the load callback through onNoAD
     * or onError instead.
     */
    public void onADError(AdError adError) {
    }

    public void onADExpose() {
    }

    /**
     * Only type 12 uses ExpressAdBridge; every other type is cast to ExpressShowBridge, so this
     * listener should be registered only for those two kinds.
     */
    public void onADExposed() {
        switch (this.type) {
            case 12:
                ((ExpressAdBridge) this.target).notifyOnShowAd();
                return;
            default:
                ((ExpressShowBridge) this.target).notifyOnShowAd();
                return;
        }
    }

    /**
     * Exposure sends 60009 for interstitials and 1008 for banners, under the same null guards as
     * the click events.
     */
    public void onADExposure() {
        switch (this.type) {
            case 7:
                AdLogger.i("onADExposure");
                InterstitialAdData interstitialAdData = ((InterstitialAdHolder) this.target).adData;
                if (interstitialAdData != null && interstitialAdData.eventCallback != null) {
                    SparseArray sparseArray = new SparseArray();
                    a_2.i(60009, sparseArray, -99999987, -99999985, Void.class);
                    interstitialAdData.eventCallback.apply(sparseArray);
                    return;
                }
                return;
            case 8:
                AdLogger.i("onADExposure");
                InterstitialAdItem interstitialAdItem = ((InterstitialAdContainer) this.target).adItem;
                if (interstitialAdItem != null && interstitialAdItem.eventCallback != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    a_2.i(60009, sparseArray2, -99999987, -99999985, Void.class);
                    interstitialAdItem.eventCallback.apply(sparseArray2);
                    return;
                }
                return;
            default:
                BannerAdBridge bannerAdBridge = (BannerAdBridge) this.target;
                if (bannerAdBridge.mGMAd != null) {
                    SparseArray sparseArray3 = new SparseArray();
                    a_2.i(1008, sparseArray3, -99999987, -99999985, Void.class);
                    bannerAdBridge.mGMAd.apply(sparseArray3);
                    return;
                }
                return;
        }
    }

    /**
     * Type 7 ignores this event, type 8 forwards 60012, and the banner path forwards 1016.
     */
    public void onADLeftApplication() {
        switch (this.type) {
            case 7:
                return;
            case 8:
                AdLogger.i("onADLeftApplication");
                InterstitialAdItem interstitialAdItem = ((InterstitialAdContainer) this.target).adItem;
                if (interstitialAdItem != null && interstitialAdItem.eventCallback != null) {
                    SparseArray sparseArray = new SparseArray();
                    a_2.i(60012, sparseArray, -99999987, -99999985, Void.class);
                    interstitialAdItem.eventCallback.apply(sparseArray);
                    return;
                }
                return;
            default:
                BannerAdBridge bannerAdBridge = (BannerAdBridge) this.target;
                if (bannerAdBridge.mGMAd != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    a_2.i(1016, sparseArray2, -99999987, -99999985, Void.class);
                    bannerAdBridge.mGMAd.apply(sparseArray2);
                    return;
                }
                return;
        }
    }

    /**
     * Reward load result: the adData wrapper is created once and reused, so a later onVideoCached
     * reports the same object. The result code is 60000 under key -99999987, with the wrapper
     * under 50005.
     */
    public void onADLoad() {
        AdLogger.i("adn onADLoad");
        RewardAdHolder rewardAdHolder = (RewardAdHolder) this.target;
        if (rewardAdHolder.loadCallback != null) {
            // Without this null check, a second load signal would replace the wrapper and drop the
            // event callback set on the first one.
            if (rewardAdHolder.adData == null) {
                RewardAdData rewardAdData = new RewardAdData();
                rewardAdData.rewardVideoAd = rewardAdHolder.rewardVideoAd;
                rewardAdHolder.adData = rewardAdData;
            }
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60000);
            sparseArray.put(-99999985, null);
            sparseArray.put(50005, rewardAdHolder.adData);
            rewardAdHolder.loadCallback.apply(sparseArray);
        }
    }

    /**
     * Converts each SDK native ad into an item object with shown set to false and its own listener
     * bound to that item, then sends the list under key 50015 with code 60000.
     */
    public void onADLoaded(List list) {
        switch (this.type) {
            case 6: {
                AdLogger.i("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
                NativeAdHolder nativeAdHolder = (NativeAdHolder) this.target;
                // A null list skips the callback entirely, though the log above still prints size
                // 0; an empty list is still reported, with an empty item list.
                if (nativeAdHolder.loadCallback != null && list != null) {
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60000);
                    sparseArray.put(-99999985, null);
                    ArrayList items = new ArrayList(list.size());
                    // Each input item produces one output item in the same order, so the result
                    // list has exactly list.size() entries.
                    for (NativeUnifiedADData data : (List<NativeUnifiedADData>) list) {
                        NativeAdItem nativeAdItem = new NativeAdItem();
                        nativeAdItem.shown = false;
                        nativeAdItem.eventListener = new NativeAdItemListener(nativeAdItem);
                        nativeAdItem.adData = data;
                        items.add(nativeAdItem);
                    }
                    sparseArray.put(50015, items);
                    nativeAdHolder.loadCallback.apply(sparseArray);
                }
                return;
            }
            // Types other than 6 use NativeAdItemData with NativeAdListener instead; the keys are
            // inserted in a different order, which does not matter for a keyed SparseArray.
            default: {
                AdLogger.i("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
                NativeAdListHolder nativeAdListHolder = (NativeAdListHolder) this.target;
                if (nativeAdListHolder.loadCallback != null && list != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    ArrayList items2 = new ArrayList(list.size());
                    for (NativeUnifiedADData data : (List<NativeUnifiedADData>) list) {
                        NativeAdItemData nativeAdItemData = new NativeAdItemData();
                        nativeAdItemData.shown = false;
                        nativeAdItemData.eventListener = new NativeAdListener(nativeAdItemData);
                        nativeAdItemData.adData = data;
                        items2.add(nativeAdItemData);
                    }
                    sparseArray2.put(50015, items2);
                    sparseArray2.put(-99999987, 60000);
                    sparseArray2.put(-99999985, null);
                    nativeAdListHolder.loadCallback.apply(sparseArray2);
                }
                return;
            }
        }
    }

    /**
     * Type 7 ignores this; every other type is cast to InterstitialAdContainer and sends 60011.
     */
    public void onADOpened() {
        switch (this.type) {
            case 7:
                return;
            default:
                AdLogger.i("onADOpened");
                InterstitialAdItem interstitialAdItem = ((InterstitialAdContainer) this.target).adItem;
                if (interstitialAdItem != null && interstitialAdItem.eventCallback != null) {
                    SparseArray sparseArray = new SparseArray();
                    a_2.i(60011, sparseArray, -99999987, -99999985, Void.class);
                    interstitialAdItem.eventCallback.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    /**
     * The interstitial branches report code 60008 with the lazily created wrapper under 50005; the
     * banner branch sets a price and reports success to the mediation adapter.
     */
    public void onADReceive() {
        switch (this.type) {
            case 7:
                AdLogger.i("adn onADReceive");
                InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) this.target;
                if (interstitialAdHolder.loadCallback != null) {
                    // The wrapper is reused if it already exists, so onVideoCached later hands
                    // over the same object together with any callback already set on it.
                    if (interstitialAdHolder.adData == null) {
                        InterstitialAdData interstitialAdData = new InterstitialAdData();
                        interstitialAdData.interstitialAd = interstitialAdHolder.interstitialAd;
                        interstitialAdHolder.adData = interstitialAdData;
                    }
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60008);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, interstitialAdHolder.adData);
                    interstitialAdHolder.loadCallback.apply(sparseArray);
                    return;
                }
                return;
            case 8:
                AdLogger.i("adn onADReceive");
                InterstitialAdContainer interstitialAdContainer = (InterstitialAdContainer) this.target;
                if (interstitialAdContainer.loadCallback != null) {
                    if (interstitialAdContainer.adItem == null) {
                        InterstitialAdItem interstitialAdItem = new InterstitialAdItem();
                        interstitialAdItem.interstitialAd = interstitialAdContainer.interstitialAd;
                        interstitialAdContainer.adItem = interstitialAdItem;
                    }
                    SparseArray sparseArray2 = new SparseArray();
                    sparseArray2.put(-99999987, 60008);
                    sparseArray2.put(-99999985, null);
                    sparseArray2.put(50005, interstitialAdContainer.adItem);
                    interstitialAdContainer.loadCallback.apply(sparseArray2);
                    return;
                }
                return;
            // The notified flag is shared with onNoAD, so whichever of success or failure arrives
            // first is the only one reported; later calls of either do nothing.
            default:
                BannerAdBridge bannerAdBridge = (BannerAdBridge) this.target;
                if (!bannerAdBridge.notified) {
                    bannerAdBridge.notified = true;
                    AdConfigHolder adConfigHolder = bannerAdBridge.configHolder;
                    if (bannerAdBridge.bannerView != null) {
                        // Client bidding takes the raw ECPM, while multi-bidding takes the ECPM
                        // level; if bannerView is null, both are skipped but success is still
                        // reported.
                        if (adConfigHolder.mediationAdapter.isClientBidding()) {
                            int ecpm = bannerAdBridge.bannerView.getECPM();
                            // Non-positive values are clamped: an ECPM of -1 sets 0.0, while 350
                            // sets 350.0.
                            bannerAdBridge.setCpm(ecpm > 0 ? ecpm : 0.0);
                        } else if (adConfigHolder.mediationAdapter.isMultiBidding()) {
                            bannerAdBridge.setCpmLevel(bannerAdBridge.bannerView.getECPMLevel());
                        }
                    }
                    adConfigHolder.mediationAdapter.notifyAdSuccess(bannerAdBridge, bannerAdBridge.mGMAd);
                    return;
                }
                return;
        }
    }

    /**
     * Reward show event, sending code 60002 once adData and its event callback exist.
     */
    public void onADShow() {
        AdLogger.i("adn onADShow");
        RewardAdData rewardAdData = ((RewardAdHolder) this.target).adData;
        if (rewardAdData != null && rewardAdData.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            a_2.i(60002, sparseArray, -99999987, -99999985, Void.class);
            rewardAdData.eventCallback.apply(sparseArray);
        }
    }

    public void onADStatusChanged() {
    }

    /**
     * Sends code 8212 with the button type under key 8095 to the init callback of the held config;
     * it does nothing if the config or its callback is null.
     */
    public void onButtonClick(int buttonType) {
        SplashInitConfigHolder splashInitConfigHolder = (SplashInitConfigHolder) this.target;
        MediationInitConfig mediationInitConfig = splashInitConfigHolder.initConfig;
        if (mediationInitConfig != null && mediationInitConfig.getInitCallback() != null) {
            SparseArray sparseArray = new SparseArray();
            a_2.i(8212, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8095, buttonType);
            splashInitConfigHolder.initConfig.getInitCallback().apply(sparseArray);
        }
    }

    /**
     * Reward load failure: code 60001 with the SDK error wrapped under 50006, the same shape that
     * onNoAD uses for the native and interstitial types.
     */
    public void onError(AdError adError) {
        AdLogger.i("adnOnError adError = " + adError);
        RewardAdHolder rewardAdHolder = (RewardAdHolder) this.target;
        if (rewardAdHolder.loadCallback != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60001);
            sparseArray.put(-99999985, null);
            sparseArray.put(50006, new AdErrorWrapper(adError));
            rewardAdHolder.loadCallback.apply(sparseArray);
        }
    }

    /**
     * Title-bar left button; target must be a CommonMoreInfoActivity, and the right and title
     * clicks below do nothing.
     */
    public void onLeftClick(View view) {
        ((CommonMoreInfoActivity) this.target).onBackPressed();
    }

    /**
     * Types 6, 7 and 8 build the failure array inline, while type 10 delegates it to
     * NativeAdListHolder.notifyLoadFailed.
     */
    public void onNoAD(AdError adError) {
        String errorMsg;
        switch (this.type) {
            case 6:
                AdLogger.i("onNoAD adError = " + adError);
                NativeAdHolder nativeAdHolder = (NativeAdHolder) this.target;
                if (nativeAdHolder.loadCallback != null) {
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new AdErrorWrapper(adError));
                    nativeAdHolder.loadCallback.apply(sparseArray);
                    return;
                }
                return;
            case 7:
                AdLogger.i("adnOnError adError = " + adError);
                InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) this.target;
                if (interstitialAdHolder.loadCallback != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    sparseArray2.put(-99999987, 60001);
                    sparseArray2.put(-99999985, null);
                    sparseArray2.put(50006, new AdErrorWrapper(adError));
                    interstitialAdHolder.loadCallback.apply(sparseArray2);
                    return;
                }
                return;
            case 8:
                AdLogger.i("adnOnError adError = " + adError);
                InterstitialAdContainer interstitialAdContainer = (InterstitialAdContainer) this.target;
                if (interstitialAdContainer.loadCallback != null) {
                    SparseArray sparseArray3 = new SparseArray();
                    sparseArray3.put(-99999987, 60001);
                    sparseArray3.put(-99999985, null);
                    sparseArray3.put(50006, new AdErrorWrapper(adError));
                    interstitialAdContainer.loadCallback.apply(sparseArray3);
                    return;
                }
                return;
            case 10:
                AdLogger.i("onNoAD adError = " + adError);
                // Delegated to NativeAdListHolder's static helper, with the same target cast as
                // the other native list path.
                NativeAdListHolder.notifyLoadFailed((NativeAdListHolder) this.target, adError);
                return;
            default:
                BannerAdBridge bannerAdBridge = (BannerAdBridge) this.target;
                // This is the same once-only gate as in onADReceive, so a failure after a reported
                // success is ignored.
                if (!bannerAdBridge.notified) {
                    bannerAdBridge.notified = true;
                    // A null error is reported as code -1 with the fixed fallback message, so
                    // notifyAdFailed always receives a non-null message.
                    int errorCode = adError != null ? adError.getErrorCode() : -1;
                    if (adError != null) {
                        errorMsg = adError.getErrorMsg();
                    } else {
                        errorMsg = "位置错误";
                    }
                    bannerAdBridge.configHolder.mediationAdapter.notifyAdFailed(errorCode, errorMsg);
                    return;
                }
                return;
        }
    }

    public void onRenderFail() {
    }

    public void onRenderSuccess() {
    }

    /**
     * Passes the SDK reward map unchanged under key 50010 together with code 60007.
     */
    public void onReward(Map map) {
        a_2.w("adn onReward map = ", map);
        RewardAdData rewardAdData = ((RewardAdHolder) this.target).adData;
        if (rewardAdData != null && rewardAdData.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            a_2.i(60007, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(50010, map);
            rewardAdData.eventCallback.apply(sparseArray);
        }
    }

    public void onRightClick(View view) {
    }

    public void onTitleClick(View view) {
    }

    /**
     * Type 7 breaks out to the interstitial code after the switch, type 8 ignores the event, and
     * all other types are handled as reward holders.
     */
    public void onVideoCached() {
        switch (this.type) {
            case 7:
                break;
            case 8:
                return;
            default:
                AdLogger.i("adn onVideoCached");
                RewardAdHolder rewardAdHolder = (RewardAdHolder) this.target;
                if (rewardAdHolder.loadCallback != null) {
                    // It keeps the wrapper that onADLoad may already have created, so both load
                    // signals carry the same object; both the reward and interstitial paths send
                    // 60003.
                    if (rewardAdHolder.adData == null) {
                        RewardAdData rewardAdData = new RewardAdData();
                        rewardAdData.rewardVideoAd = rewardAdHolder.rewardVideoAd;
                        rewardAdHolder.adData = rewardAdData;
                    }
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60003);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, rewardAdHolder.adData);
                    rewardAdHolder.loadCallback.apply(sparseArray);
                    return;
                }
                return;
        }
        // Reached only from case 7, and it mirrors the reward branch but uses
        // InterstitialAdHolder.
        AdLogger.i("adn onVideoCached");
        InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) this.target;
        if (interstitialAdHolder.loadCallback != null) {
            if (interstitialAdHolder.adData == null) {
                InterstitialAdData interstitialAdData = new InterstitialAdData();
                interstitialAdData.interstitialAd = interstitialAdHolder.interstitialAd;
                interstitialAdHolder.adData = interstitialAdData;
            }
            SparseArray sparseArray2 = new SparseArray();
            sparseArray2.put(-99999987, 60003);
            sparseArray2.put(-99999985, null);
            sparseArray2.put(50005, interstitialAdHolder.adData);
            interstitialAdHolder.loadCallback.apply(sparseArray2);
        }
    }

    /**
     * Reward video completion uses code 60005, the same code the express-view overload sends.
     */
    public void onVideoComplete() {
        AdLogger.i("adn onVideoComplete");
        RewardAdData rewardAdData = ((RewardAdHolder) this.target).adData;
        if (rewardAdData != null && rewardAdData.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            a_2.i(60005, sparseArray, -99999987, -99999985, Void.class);
            rewardAdData.eventCallback.apply(sparseArray);
        }
    }

    /**
     * Unlike the other event arrays built inline, key -99999985 holds Void.class here rather than
     * null, and the error is wrapped under 50006 with code 60010.
     */
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        AdLogger.i("onVideoError nativeExpressADView = " + nativeExpressADView + " adError = " + adError);
        NativeExpressAdHolder nativeExpressAdHolder = (NativeExpressAdHolder) this.target;
        if (nativeExpressAdHolder.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60010);
            sparseArray.put(-99999985, Void.class);
            sparseArray.put(50006, new AdErrorWrapper(adError));
            nativeExpressAdHolder.eventCallback.apply(sparseArray);
        }
    }

    /**
     * The express video lifecycle callbacks other than error and complete are ignored.
     */
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    public void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
    }

    public void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    /**
     * The express video completion event goes to the holder's own event callback, with no data
     * wrapper involved.
     */
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        AdLogger.i("onVideoComplete nativeExpressADView = " + nativeExpressADView);
        NativeExpressAdHolder nativeExpressAdHolder = (NativeExpressAdHolder) this.target;
        if (nativeExpressAdHolder.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            a_2.i(60005, sparseArray, -99999987, -99999985, Void.class);
            nativeExpressAdHolder.eventCallback.apply(sparseArray);
        }
    }

    public void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    /**
     * When shouldRequest is false, the transparent activity is finished; otherwise it asks the
     * activity to request the permissions held in v_2.j.f_3, using request code 1.
     */
    public void q(boolean shouldRequest) {
        UtilsTransActivity utilsTransActivity = (UtilsTransActivity) this.target;
        if (!shouldRequest) {
            utilsTransActivity.finish();
        } else {
            // Calling getClass dereferences v_2.j, so a null reference throws here, before its
            // field is read on the next line.
            v_2.j.getClass();
            // The zero-length array argument lets toArray size the result array to the collection.
            utilsTransActivity.requestPermissions(v_2.j.f_3.toArray(new String[0]), 1);
        }
    }

    /**
     * This is the general constructor: the caller pairs target with the type that its callbacks
     * will cast it by.
     */
    public AdListenerAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 3 with an empty insertion-ordered set backs removeRoute; that set is only removed from
     * here.
     */
    public AdListenerAdapter() {
        this.type = 3;
        this.target = new LinkedHashSet();
    }

    /**
     * Only the activity is kept as target, with type 4, which makes q valid for this instance.
     */
    public AdListenerAdapter(s_2 impl, UtilsTransActivity utilsTransActivity) {
        this.type = 4;
        this.target = utilsTransActivity;
    }
}
