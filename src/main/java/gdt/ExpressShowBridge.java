/*
 * Wraps one NativeUnifiedADData ad behind two integer-keyed entry points, call and applyFunction.
 * Each entry point either returns a value or forwards an operation to the ad. Both share the
 * fields below. Each operation runs on the ad directly or, when useMainThread is set, is handed to
 * GdtMainThreadExecutor as a task holding a reference back to this object. Value-returning queries
 * on that path submit a callable and wait at most 500 ms, then fall back to a default.
 * bindNativeViews moves the host's views into a NativeAdContainer, attaches the media and CTA
 * views, and registers the ad's event listener.
 */
package gdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.R;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.proto.BridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import ads.gdt.adapter.AdListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class ExpressShowBridge extends MediationNativeAd {
    /**
     * The wrapped ad. Each direct use in this class checks it for null first, so with no ad most
     * actions do nothing and return the checkClassType default.
     */
    public NativeUnifiedADData unifiedAd;
    /**
     * Volatile because action 8109 writes it in either entry point, and action 8120 can read it
     * back from another thread. Only true is ever assigned within this class.
     */
    public volatile boolean destroyed;
    /**
     * Passed unchanged to bindAdToView. It may be null.
     */
    public FrameLayout.LayoutParams layoutParams;
    /**
     * When null, bindNativeViews binds the media view with a freshly built default VideoOption
     * instead.
     */
    public VideoOption videoOption;
    /**
     * Chooses, per operation, between calling the ad directly and handing work to
     * GdtMainThreadExecutor. When set, ready status, app status and request id block the caller
     * for up to 500 ms.
     */
    public boolean useMainThread;
    /**
     * Needed to create the MediaView and to decode the logo bitmap. While it is null, action 6164
     * and getMediaView return null and action 8267 returns the default. This is separate from the
     * context parameter of bindNativeViews.
     */
    public Context context;
    /**
     * Created lazily by getMediaView and reused after that. bindNativeViews binds video only when
     * this is already non-null.
     */
    public MediaView mediaView;
    /**
     * Handed to bindMediaView together with the media view. It may be null.
     */
    public NativeADMediaListener mediaViewListener;

    /**
     * All fields start as null or false, so until they are assigned, actions that need the ad or
     * the context fall through to defaults.
     */
    public ExpressShowBridge(
            MediationAdLoaderBaseFunction baseFunction,
            Function function
    ) {
        super(baseFunction, function);
    }

    // Dispatches mediation actions by their numeric id.
    @Override
    public final Object call(int action, ValueSet values, Class clazz) {
        // A branch that has a result returns it. Every other branch, and any unlisted id, ends at
        // checkClassType(clazz). Parameters come from ValueSet keys, and the task codes given to
        // MainThreadTask here differ from the ones applyFunction uses for the same action.
        if (action == 8109) {
            // The flag is set before posting, so action 8120 already reports true before the
            // posted task runs. This branch always posts to the main looper, whatever
            // useMainThread says.
            destroyed = true;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new MainThreadTask(this, 6));
        } else {
            if (action == 8120) {
                return destroyed;
            }
            if (action == 8194) {
                // This is the pattern for the forwarding actions below: the executor path posts a
                // coded task, and the direct path calls the ad only when it exists.
                if (useMainThread) {
                    GdtMainThreadExecutor.post(new MainThreadTask(this, 10));
                } else {
                    if (unifiedAd != null) {
                        unifiedAd.negativeFeedback();
                    }
                }
            } else if (action == 8121) {
                return checkAdReady();
            } else {
                if (action == 8142) {
                    if (unifiedAd != null) {
                        try {
                            if (useMainThread) {
                                GdtMainThreadExecutor.execute(new MainThreadTask(this, 9));
                            } else {
                                // The price is getCpm truncated to int, so 12.9 is sent as 12.
                                // Exceptions on either path are swallowed, and the caller then
                                // gets the default return.
                                unifiedAd.sendWinNotification((int) getCpm());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else if (action == 8144) {
                    // The loss reason is looked up under "bidding_lose_reason" in the map at key
                    // 8006. A missing entry or any value that is not a BiddingLossReason sends
                    // nothing.
                    Map objMap = values.objectValue(8006, Map.class);
                    if (objMap != null && unifiedAd != null) {
                        try {
                            Object lossReason = objMap.get(
                                    "bidding_lose_reason"
                            );
                            if (lossReason instanceof MediationConstant.BiddingLossReason) {
                                int reason = BiddingHelper.toGdtLossReason(
                                        (MediationConstant.BiddingLossReason) lossReason
                                );

                                if (useMainThread) {
                                    GdtMainThreadExecutor.execute(new BiddingLossTask(
                                            this, reason, 1
                                    ));
                                } else {
                                    // Only the converted reason carries information; the other
                                    // arguments are fixed at 0 and null.
                                    unifiedAd.sendLossNotification(0, reason, null);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else if (action == 6164) {
                    if (context != null) {
                        // Returns the shared MediaView, already detached from any earlier parent
                        // by getMediaView.
                        return getMediaView();
                    }
                    return null;
                } else if (action == 8159) {
                    // This Activity becomes the context argument of bindNativeViews. If it is
                    // null, that method falls back to the container's own context.
                    Activity bindActivity = values.objectValue(20033, Activity.class);
                    ViewGroup bindContainer = values.objectValue(8067, ViewGroup.class);
                    List<View> bindClickViews = values.objectValue(8068, List.class);
                    List<View> bindCreativeViews = values.objectValue(8069, List.class);
                    List<View> bindCallToActionViews = values.objectValue(8070, List.class);
                    // Only the direct path converts the callback into a MediationViewBinder. The
                    // executor path passes the raw Bridge to BindViewsTask.
                    Bridge bindCb = values.objectValue(8071, Bridge.class);

                    if (useMainThread) {
                        GdtMainThreadExecutor.post(new BindViewsTask(
                                this,
                                bindActivity, bindContainer, bindClickViews,
                                bindCreativeViews, bindCallToActionViews, bindCb, 3
                        ));
                    } else {
                        bindNativeViews(bindActivity, bindContainer, bindClickViews, bindCreativeViews,
                                bindCallToActionViews,
                                BiddingHelper.toViewBinder(BridgeWrapper.covertToFunction(bindCb)));
                    }
                } else if (action == 8191) {
                    if (useMainThread) {
                        GdtMainThreadExecutor.post(new MainThreadTask(this, 7));
                    } else {
                        if (unifiedAd != null) {
                            unifiedAd.pauseAppDownload();
                        }
                    }
                } else if (action == 8192) {
                    if (useMainThread) {
                        GdtMainThreadExecutor.post(new MainThreadTask(this, 8));
                    } else {
                        if (unifiedAd != null) {
                            unifiedAd.resumeAppDownload();
                        }
                    }
                } else if (action == 8193) {
                    // No useMainThread check is needed here, because getAppStatus and getRequestId
                    // handle both paths themselves.
                    return getAppStatus();
                } else if (action == 8147) {
                    return getRequestId();
                } else if (action == 8149) {
                    if (useMainThread) {
                        GdtMainThreadExecutor.post(new MainThreadTask(this, 5));
                    } else {
                        if (unifiedAd != null) {
                            unifiedAd.pauseVideo();
                        }
                    }
                } else if (action == 8148) {
                    if (useMainThread) {
                        GdtMainThreadExecutor.post(new MainThreadTask(this, 4));
                    } else {
                        if (unifiedAd != null) {
                            unifiedAd.resume();
                        }
                    }
                } else if (action == 8268) {
                    if (unifiedAd != null) {
                        // Returned boxed as Double. Without an ad this falls through to the
                        // default.
                        return (double) (unifiedAd.getVideoDuration());
                    }
                } else if (action == 8269) {
                    // no value is provided for this action
                } else if (action == 8267) {
                    if (context != null) {
                        // Decoded again on every request; nothing is cached.
                        return BitmapFactory.decodeResource(context.getResources(), R.drawable.tt_gdt_logo);
                    }
                }
            }
        }
        return MediationValueUtil.checkClassType(clazz);
    }

    /**
     * Performs the same dispatch as call, but reads parameters from the SparseArray through
     * MediationValueUtil.objectValue with a null default. It also uses different task codes, for
     * example 13 instead of 6 for action 8109. Changing one entry point normally needs the
     * matching change in the other.
     */
    @Override
    public final Object applyFunction(int action, SparseArray args, Class returnType) {
        if (action == 8109) {
            destroyed = true;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new MainThreadTask(this, 13));
        } else {
            if (action == 8120) {
                return destroyed;
            }
            if (action == 8194) {
                if (useMainThread) {
                    GdtMainThreadExecutor.post(new MainThreadTask(this, 3));
                } else {
                    if (unifiedAd != null) {
                        unifiedAd.negativeFeedback();
                    }
                }
            } else if (action == 8121) {
                return checkAdReady();
            } else {
                if (action == 8142) {
                    if (unifiedAd != null) {
                        try {
                            if (useMainThread) {
                                // The win notification uses execute, while most other forwarding
                                // actions use post, and the surrounding try swallows anything
                                // either throws.
                                GdtMainThreadExecutor.execute(new MainThreadTask(this, 2));
                            } else {
                                unifiedAd.sendWinNotification((int) getCpm());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else if (action == 8144) {
                    Map objMap = MediationValueUtil.objectValue(args.get(8006), Map.class, null);
                    if (objMap != null && unifiedAd != null) {
                        try {
                            Object lossReason = objMap.get(
                                    "bidding_lose_reason"
                            );
                            if (lossReason instanceof MediationConstant.BiddingLossReason) {
                                int reason = BiddingHelper.toGdtLossReason(
                                        (MediationConstant.BiddingLossReason) lossReason
                                );
                                if (useMainThread) {
                                    // BiddingLossTask gets code 0 here but 1 from call. The reason
                                    // it carries is the value already converted by BiddingHelper.
                                    GdtMainThreadExecutor.execute(new BiddingLossTask(this, reason, 0));
                                } else {
                                    unifiedAd.sendLossNotification(0, reason, null);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else if (action == 6164) {
                    if (context != null) {
                        return getMediaView();
                    }
                    return null;
                } else if (action == 8159) {
                    Activity bindActivity = MediationValueUtil.objectValue(args.get(20033), Activity.class, null);
                    ViewGroup bindContainer = MediationValueUtil.objectValue(args.get(8067), ViewGroup.class, null);
                    List<View> bindClickViews = MediationValueUtil.objectValue(args.get(8068), List.class, null);
                    List<View> bindCreativeViews = MediationValueUtil.objectValue(args.get(8069), List.class, null);
                    List<View> bindCallToActionViews = MediationValueUtil.objectValue(args.get(8070), List.class, null);
                    // Taken as a plain Object rather than a Bridge, so both BindViewsTask and
                    // covertToFunction receive whatever object is stored at key 8071.
                    Object bindCb = MediationValueUtil.objectValue(args.get(8071), Object.class, null);

                    if (useMainThread) {
                        GdtMainThreadExecutor.post(new BindViewsTask(
                                this,
                                bindActivity, bindContainer, bindClickViews,
                                bindCreativeViews, bindCallToActionViews, bindCb, 2
                        ));
                    } else {
                        bindNativeViews(bindActivity, bindContainer, bindClickViews, bindCreativeViews,
                                bindCallToActionViews,
                                BiddingHelper.toViewBinder(BridgeWrapper.covertToFunction(bindCb)));
                    }
                } else if (action == 8191) {
                    if (useMainThread) {
                        GdtMainThreadExecutor.post(new MainThreadTask(this, 0));
                    } else {
                        if (unifiedAd != null) {
                            unifiedAd.pauseAppDownload();
                        }
                    }
                } else if (action == 8192) {
                    if (useMainThread) {
                        GdtMainThreadExecutor.post(new MainThreadTask(this, 1));
                    } else {
                        if (unifiedAd != null) {
                            unifiedAd.resumeAppDownload();
                        }
                    }
                } else if (action == 8193) {
                    return getAppStatus();
                } else if (action == 8147) {
                    return getRequestId();
                } else if (action == 8149) {
                    if (useMainThread) {
                        GdtMainThreadExecutor.post(new MainThreadTask(this, 12));
                    } else {
                        if (unifiedAd != null) {
                            unifiedAd.pauseVideo();
                        }
                    }
                } else if (action == 8148) {
                    if (useMainThread) {
                        GdtMainThreadExecutor.post(new MainThreadTask(this, 11));
                    } else {
                        if (unifiedAd != null) {
                            unifiedAd.resume();
                        }
                    }
                } else if (action == 8268) {
                    if (unifiedAd != null) {
                        return (double) (unifiedAd.getVideoDuration());
                    }
                } else if (action == 8269) {
                    // no value is provided for this action
                } else if (action == 8267) {
                    if (context != null) {
                        return BitmapFactory.decodeResource(context.getResources(), R.drawable.tt_gdt_logo);
                    }
                }
            }
        }

        return MediationValueUtil.checkClassType(returnType);
    }

    public final void bindNativeViews(
            Context context, ViewGroup viewGroup, List<View> clickViews,
            List<View> creativeViews, List<View> ctaViews,
            MediationViewBinder mediationViewBinder
    ) {
        // CTA views are appended to the creative list, which is the caller's own list when one is
        // passed. Example: creative [A] and CTA [B] give viewList [A, B], which bindAdToView
        // receives and which, without a binder, also serves as the CTA list.
        if (ctaViews != null) {
            if (creativeViews == null) {
                creativeViews = new ArrayList<>();
            }
            creativeViews.addAll(ctaViews);
        }
        List<View> viewList = creativeViews;
        // For server bidding, the ad's own eCPM is echoed back through setBidECPM before binding.
        if (isServerBidding() && unifiedAd != null) {
            unifiedAd.setBidECPM(unifiedAd.getECPM());
        }
        NativeUnifiedADData adData = unifiedAd;
        NativeAdContainer adContainer;
        if (adData != null) {
            // Falls back to the container's context, so viewGroup must be non-null whenever an ad
            // is present.
            if (context == null) {
                context = viewGroup.getContext();
            }
            // First bind: every existing child is moved into a new NativeAdContainer that fills
            // viewGroup. Each moved child is tagged as a developer view so a
            // later rebind can tell it apart from views added after it.
            if (viewGroup.getChildCount() == 0 || !(viewGroup.getChildAt(0) instanceof NativeAdContainer)) {
                adContainer = new NativeAdContainer(context);
                // This root tag is set, but the rebind check only tests whether the first child is
                // a NativeAdContainer.
                adContainer.setTag(
                        R.id.tt_mediation_gdt_developer_view_root_tag_key,
                        "tt_gdt_developer_view_root"
                );
                // Always takes index 0, because each removal shifts the remaining children down.
                // removeViewInLayout skips a layout request for each child, and each child keeps
                // its own LayoutParams inside the container.
                while (viewGroup.getChildCount() > 0) {
                    View child = viewGroup.getChildAt(0);
                    child.setTag(
                            R.id.tt_mediation_gdt_developer_view_tag_key,
                            "tt_gdt_developer_view"
                    );
                    viewGroup.removeViewInLayout(child);
                    adContainer.addView(child, child.getLayoutParams());
                }
                viewGroup.removeAllViews();
                // The container replaces all former children and fills viewGroup in both
                // directions.
                viewGroup.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // On rebind, the existing container is reused and only children tagged as
                // developer views are kept. Example: [dev1, X, dev2] removes X at i=1, dev2 shifts
                // into index 1, and the result is [dev1, dev2].
                adContainer = (NativeAdContainer) viewGroup.getChildAt(0);
                int i = 0;
                while (i < adContainer.getChildCount()) {
                    View child = adContainer.getChildAt(i);
                    // A null child is not removed; the index simply moves past it.
                    if (child != null) {
                        Object tag =
                                child.getTag(R.id.tt_mediation_gdt_developer_view_tag_key);
                        if (tag == null || !(tag instanceof String)
                                || !((String) tag).equals(
                                "tt_gdt_developer_view")) {
                            // removal shifts the next child into this index
                            adContainer.removeView(child);
                            continue;
                        }
                    }
                    i++;
                }
            }

            if (mediationViewBinder != null) {
                // Looked up by the binder's mediaViewId. The shared MediaView replaces that
                // frame's children only when getImageMode() is 5.
                FrameLayout mediaViewFrame = viewGroup.findViewById(mediationViewBinder.mediaViewId);
                if (mediaViewFrame != null) {
                    if (getImageMode() == 5) {
                        MediaView mediaView = getMediaView();
                        mediaViewFrame.removeAllViews();
                        mediaViewFrame.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
                // With a binder, the CTA list holds only the single view found by callToActionId,
                // and it is bound only when the ad has CTA text.
                if (!TextUtils.isEmpty(adData.getCTAText())) {
                    View cta = viewGroup.findViewById(mediationViewBinder.callToActionId);
                    List<View> ctaList = new ArrayList<>();
                    ctaList.add(cta);
                    adData.bindCTAViews(ctaList);
                }
            } else if (viewList != null && !TextUtils.isEmpty(adData.getCTAText())) {
                // Without a binder, the merged creative and CTA list is registered as the CTA
                // views, again only when CTA text exists.
                adData.bindCTAViews(viewList);
            }
            // Binds the ad to the container, not to viewGroup itself, with the click views and the
            // merged creative list.
            this.unifiedAd.bindAdToView(context, adContainer, layoutParams, clickViews, viewList);
            MediaView mediaView = this.mediaView;
            // Video is bound only if getMediaView ran earlier, either through action 6164 or the
            // image-mode-5 branch above.
            if (mediaView != null) {
                adData.bindMediaView(mediaView, videoOption == null ?
                        new VideoOption.Builder().build() : this.videoOption, this.mediaViewListener);
            }
            // A new listener adapter with code 13 is set on every bind, replacing the previous
            // one.
            adData.setNativeAdEventListener(new AdListenerAdapter(this, 13));
        }
    }

    /**
     * Creates the view once at MATCH_PARENT size. Every call detaches it from its current parent,
     * because Android throws IllegalStateException when a view that already has a parent is added
     * elsewhere.
     */
    public final MediaView getMediaView() {
        if (context != null) {
            if (mediaView == null) {
                mediaView =
                        new MediaView(context);
                mediaView.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (mediaView != null && mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            return mediaView;
        }
        return null;
    }

    /**
     * On the executor path, a timeout, an exception or a null result all yield 1. That equals the
     * fallback of mapAppStatus, so callers cannot tell a timeout from an unknown status.
     */
    public final int getAppStatus() {
        if (useMainThread) {
            Future<Integer> future =
                    GdtMainThreadExecutor.submit(new ResultCallable(this, 1));
            try {
                Integer result =
                        future.get(500L,
                                TimeUnit.MILLISECONDS);
                if (result != null) {
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 1;
        } else {
            return mapAppStatus();
        }
    }

    /**
     * On the executor path, it waits up to 500 ms and returns null on timeout or any Throwable.
     * Otherwise it reads the value directly.
     */
    public final String getRequestId() {
        if (useMainThread) {
            Future<String> future =
                    GdtMainThreadExecutor.submit(new ResultCallable(this, 0));
            try {
                return future.get(500L,
                        TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return fetchRequestId();
        }
    }

    /**
     * Reads "request_id" from the ad's extra info map and returns its toString. Anything thrown,
     * such as a null map, yields null.
     */
    public final String fetchRequestId() {
        try {
            if (unifiedAd != null) {
                Object o = unifiedAd.getExtraInfo().get("request_id");
                if (o != null) {
                    return o.toString();
                }
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * Translates the ad's status into this layer's code. Inputs 0, 1, 2, 4, 8, 16, 32 and 64 map
     * to 0, 6, 8, 2, 5, 4, 3 and 7, so 16 becomes 4. Any other input, such as 3, or a missing ad
     * gives 1, which no listed input produces.
     */
    public final int mapAppStatus() {
        NativeUnifiedADData adData = unifiedAd;
        if (adData != null) {
            int status =
                    adData.getAppStatus();
            if (status == 0) {
                return 0;
            } else if (status == 1) {
                return 6;
            } else if (status == 2) {
                return 8;
            } else if (status == 4) {
                return 2;
            } else if (status == 8) {
                return 5;
            } else if (status == 16) {
                return 4;
            } else if (status == 32) {
                return 3;
            } else if (status == 64) {
                return 7;
            }
        }
        return 1;
    }

    /**
     * The ad counts as ready only if it exists and isValid() is true. On the executor path, a
     * timeout, an exception or a null result counts as not ready.
     */
    public final MediationConstant.AdIsReadyStatus checkAdReady() {
        if (useMainThread) {
            Future<MediationConstant.AdIsReadyStatus> future = GdtMainThreadExecutor.submit(new ReadyStatusCallable(this));
            try {
                MediationConstant.AdIsReadyStatus status =
                        future.get(500L, TimeUnit.MILLISECONDS);
                return status != null ? status : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            } catch (Exception e) {
                e.printStackTrace();
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } else {
            if (unifiedAd != null && unifiedAd.isValid()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        }
    }
}
