/*
 * Tests ExpressShowBridge, which drives a GDT native ad through the mediation SDK's action ids, by
 * sending each action through both entry points and checking the results. Each test builds a fresh
 * NativeUnifiedADData and bridge with bridge(), so the ad's fields (destroyed, winPrice, ctaViews
 * and others) show what the bridge did to it. Work the bridge posts to the main looper stays
 * pending until idleMainLooper runs it, which lets tests tell immediate effects from posted ones.
 * Event codes the bridge sends to the SDK function collect in events, which is shared across a
 * test's loop iterations.
 */
package gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.gdt.adapter.AdListenerAdapter;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.R;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class ExpressShowBridgeTest {
    /**
     * Ids given to the media frame and CTA button in layout(); BINDER hands them back so the
     * bridge can find those views in the root.
     */
    private static final int MEDIA_FRAME = 0x7f0a1001;
    private static final int CTA = 0x7f0a1002;

    /** The mediation SDK's two ways in: call with a ValueSet, applyFunction with a SparseArray. */
    private interface Entry {
        /**
         * cls is the class the caller expects back; an unknown action answers that class's default
         * value.
         */
        Object run(ExpressShowBridge bridge, int action, SparseArray<Object> args, Class cls);
    }

    /**
     * CALL wraps the same SparseArray in a ValueSet, so both entries read the same keys; looping
     * over ENTRIES checks each behavior on both paths.
     */
    private static final Entry CALL = (bridge, action, args, cls) -> bridge.call(action, new ValueSet(args), cls);
    private static final Entry APPLY = ExpressShowBridge::applyFunction;
    private static final Entry[] ENTRIES = {CALL, APPLY};

    /**
     * Holds the code under key -99999987 of each event the bridge sends to its function, such as
     * 1008 from notifyOnShowAd and 1009 from notifyOnClickAd.
     */
    private final List<Object> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * biddingType sets the loader's mode: SERVER_BIDDING makes isServerBidding true and
     * CLIENT_BIDDING makes isClientBidding true. The ad and context go straight into the bridge's
     * fields, with no load step.
     */
    private ExpressShowBridge bridge(int biddingType, NativeUnifiedADData ad) {
        ExpressShowBridge bridge = new ExpressShowBridge(new MediationAdLoaderBaseFunction(biddingType),
                (Function) args -> events.add(((SparseArray) args).get(-99999987)));
        bridge.unifiedAd = ad;
        bridge.context = activity;
        return bridge;
    }

    /**
     * Empty args are enough for actions that read no input; Object.class leaves the result as
     * returned.
     */
    private static Object run(Entry entry, ExpressShowBridge bridge, int action) {
        return entry.run(bridge, action, new SparseArray<>(), Object.class);
    }

    private static SparseArray<Object> args(int key, Object value) {
        SparseArray<Object> args = new SparseArray<>();
        args.put(key, value);
        return args;
    }

    /**
     * Runs every task posted to the main looper; until this is called, the work the bridge posts
     * has not happened.
     */
    private static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void destroyFlagsAtOnceAndTearsDownOnTheMainLooper() {
        for (Entry entry : ENTRIES) {
            NativeUnifiedADData ad = new NativeUnifiedADData();
            ExpressShowBridge bridge = bridge(0, ad);
            // Before destroy the ad is ready and the destroy flag is false. Action 8109 sets the
            // flag at once, but the ad is torn down only after the looper idles. After that, an
            // invalid ad and a null ad both answer not ready.
            assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, run(entry, bridge, 8121));
            assertEquals(false, run(entry, bridge, 8120));
            run(entry, bridge, 8109);
            assertEquals(true, run(entry, bridge, 8120));
            assertFalse(ad.destroyed);
            idleMainLooper();
            assertTrue(ad.destroyed);
            ad.valid = false;
            assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY, run(entry, bridge, 8121));
            bridge.unifiedAd = null;
            assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY, run(entry, bridge, 8121));
        }
    }

    @Test
    public void winNoticeTruncatesTheCpm() {
        for (Entry entry : ENTRIES) {
            NativeUnifiedADData ad = new NativeUnifiedADData();
            ExpressShowBridge bridge = bridge(0, ad);
            // 12.9 must reach the win notice as 12, which shows the cpm is truncated rather than
            // rounded to 13.
            bridge.setCpm(12.9);
            run(entry, bridge, 8142);
            assertEquals(Integer.valueOf(12), ad.winPrice);
        }
    }

    @Test
    public void lossNoticeIsSentOnlyForAMediationReason() {
        // Each row is a reason put under bidding_lose_reason in the map at key 8006, and the loss
        // code the ad should receive. A plain string is not a mediation reason, so no notice is
        // sent and lossReason stays null.
        Object[][] cases = {
                {MediationConstant.BiddingLossReason.LOW_PRICE, 1},
                {MediationConstant.BiddingLossReason.TIME_OUT, 2},
                {MediationConstant.BiddingLossReason.OTHER, 10001},
                {"low price", null},
        };
        for (Entry entry : ENTRIES) {
            for (Object[] loss : cases) {
                NativeUnifiedADData ad = new NativeUnifiedADData();
                entry.run(bridge(0, ad), 8144, args(8006, Map.of("bidding_lose_reason", loss[0])), Void.class);
                assertEquals(loss[1], ad.lossReason);
            }
        }
    }

    /** The developer's layout: a title, a media frame and a call-to-action button. */
    private FrameLayout layout() {
        FrameLayout root = new FrameLayout(activity);
        root.addView(new TextView(activity));
        FrameLayout mediaFrame = new FrameLayout(activity);
        mediaFrame.setId(MEDIA_FRAME);
        root.addView(mediaFrame);
        Button cta = new Button(activity);
        cta.setId(CTA);
        root.addView(cta);
        return root;
    }

    /**
     * Keys 8067 to 8071 carry the root, the click views (the title), the creative views (empty),
     * the CTA views and the view binder; key 20033 carries the activity.
     */
    private static SparseArray<Object> bindArgs(Activity activity, FrameLayout root, Bridge binder) {
        SparseArray<Object> args = args(20033, activity);
        args.put(8067, root);
        args.put(8068, new ArrayList<>(List.of(root.getChildAt(0))));
        args.put(8069, new ArrayList<View>());
        args.put(8070, new ArrayList<>(List.of(root.findViewById(CTA))));
        args.put(8071, binder);
        return args;
    }

    /**
     * Answers a request for BiddingHelper.MEDIA_VIEW_ID with the media frame id, and any other
     * request with the CTA id.
     */
    private static final Bridge BINDER = (action, values, cls) ->
            values.objectValue(-99999987, Integer.class) == BiddingHelper.MEDIA_VIEW_ID ? MEDIA_FRAME : CTA;

    @Test
    public void bindPutsTheDeveloperViewsAndTheMediaViewInTheAdContainer() {
        for (Entry entry : ENTRIES) {
            NativeUnifiedADData ad = new NativeUnifiedADData();
            ad.ctaText = "Download";
            ad.ecpm = 300;
            // With server bidding and image mode 5, the bridge passes ecpm 300 to the ad as its
            // bid price and puts a media view into the media frame.
            ExpressShowBridge bridge = bridge(MediationAdLoaderBaseFunction.SERVER_BIDDING, ad);
            bridge.setImageMode(5);
            FrameLayout root = layout();
            View title = root.getChildAt(0);
            View cta = root.findViewById(CTA);
            SparseArray<Object> args = bindArgs(activity, root, BINDER);
            entry.run(bridge, 8159, args, Void.class);

            // Binding moves the root's three former children into one NativeAdContainer, which
            // becomes the root's only child, and tags the title as a developer view.
            NativeAdContainer container = (NativeAdContainer) root.getChildAt(0);
            assertEquals(1, root.getChildCount());
            assertEquals(3, container.getChildCount());
            assertSame(container, title.getParent());
            assertEquals("tt_gdt_developer_view", title.getTag(R.id.tt_mediation_gdt_developer_view_tag_key));
            assertSame(container, ad.container);
            // The click views are the same list object as key 8068; both the creative views and
            // the CTA views become the single CTA button.
            assertSame(args.get(8068), ad.clickViews);
            assertEquals(List.of(cta), ad.creativeViews);
            assertEquals(List.of(cta), ad.ctaViews);
            assertEquals(300, ad.bidEcpm);
            assertSame(bridge.mediaView, ((FrameLayout) root.findViewById(MEDIA_FRAME)).getChildAt(0));
            View mediaView = (View) run(entry, bridge, 6164);
            assertSame(bridge.mediaView, mediaView);
            assertSame(mediaView, ad.mediaView);

            ((AdListenerAdapter) ad.eventListener).onADExposed();
            ((AdListenerAdapter) ad.eventListener).onADClicked();
        }
        assertEquals(List.of(1008, 1009, 1008, 1009), events);
    }

    @Test
    public void rebindKeepsOnlyTheDeveloperViews() {
        ExpressShowBridge bridge = bridge(0, new NativeUnifiedADData());
        FrameLayout root = layout();
        // The second bind reuses the container and drops the untagged TextView added between
        // binds, leaving the three developer views.
        CALL.run(bridge, 8159, bindArgs(activity, root, null), Void.class);
        NativeAdContainer container = (NativeAdContainer) root.getChildAt(0);
        container.addView(new TextView(activity));
        APPLY.run(bridge, 8159, bindArgs(activity, root, null), Void.class);
        assertSame(container, root.getChildAt(0));
        assertEquals(3, container.getChildCount());
    }

    @Test
    public void bindLeavesTheMediaFrameAndCtaAloneWhenTheAdHasNoUseForThem() {
        NativeUnifiedADData ad = new NativeUnifiedADData();
        // Under client bidding with image mode 3 and no CTA text, the media frame stays empty, no
        // CTA views are passed and the bid ecpm stays -1.
        ExpressShowBridge bridge = bridge(MediationAdLoaderBaseFunction.CLIENT_BIDDING, ad);
        bridge.setImageMode(3);
        FrameLayout root = layout();
        CALL.run(bridge, 8159, bindArgs(activity, root, BINDER), Void.class);
        assertEquals(0, ((FrameLayout) root.findViewById(MEDIA_FRAME)).getChildCount());
        assertNull(ad.ctaViews);
        assertEquals(-1, ad.bidEcpm);

        // Once the ad has CTA text, a rebind with no binder passes the list from key 8070 as the
        // CTA views.
        ad.ctaText = "Open";
        SparseArray<Object> args = bindArgs(activity, root, null);
        APPLY.run(bridge, 8159, args, Void.class);
        assertEquals(args.get(8070), ad.ctaViews);
    }

    @Test
    public void appDownloadIsPausedResumedAndMapped() {
        // Each pair is the ad's app status and the status the bridge answers, for example 4
        // answers 2 and 128 answers 1; with no ad, the answer is 1.
        int[][] statuses = {{0, 0}, {1, 6}, {2, 8}, {4, 2}, {8, 5}, {16, 4}, {32, 3}, {64, 7}, {6, 1}, {128, 1}};
        for (Entry entry : ENTRIES) {
            NativeUnifiedADData ad = new NativeUnifiedADData();
            ExpressShowBridge bridge = bridge(0, ad);
            // Action 8191 pauses the download and 8192 resumes it; 8194 raises feedbackCount to
            // exactly 1.
            run(entry, bridge, 8191);
            assertTrue(ad.downloadPaused);
            run(entry, bridge, 8192);
            assertFalse(ad.downloadPaused);
            run(entry, bridge, 8194);
            assertEquals(1, ad.feedbackCount);
            for (int[] status : statuses) {
                ad.appStatus = status[0];
                assertEquals(status[1], run(entry, bridge, 8193));
            }
            bridge.unifiedAd = null;
            assertEquals(1, run(entry, bridge, 8193));
        }
    }

    @Test
    public void videoIsPausedResumedAndDescribed() {
        for (Entry entry : ENTRIES) {
            NativeUnifiedADData ad = new NativeUnifiedADData();
            // The 15000 duration comes back as the double 15000.0, request_id 42 comes back as the
            // string "42", and action 8267 gives a 48 by 24 logo bitmap.
            ad.videoDuration = 15000;
            ad.extraInfo = Map.of("request_id", 42);
            ExpressShowBridge bridge = bridge(0, ad);
            run(entry, bridge, 8149);
            assertTrue(ad.videoPaused);
            run(entry, bridge, 8148);
            assertFalse(ad.videoPaused);
            assertEquals(15000.0, run(entry, bridge, 8268));
            assertEquals("42", run(entry, bridge, 8147));
            Bitmap logo = (Bitmap) run(entry, bridge, 8267);
            assertEquals(48, logo.getWidth());
            assertEquals(24, logo.getHeight());
        }
    }

    @Test
    public void mainThreadModeQueuesCallsAndAnswersWithoutWaiting() {
        for (Entry entry : ENTRIES) {
            NativeUnifiedADData ad = new NativeUnifiedADData();
            ad.appStatus = 4;
            ad.extraInfo = Map.of("request_id", "r1");
            ExpressShowBridge bridge = bridge(0, ad);
            // In main-thread mode, the pause, feedback and bind calls are posted, so they have no
            // effect until the looper idles; notices and queries made afterwards still take
            // effect.
            bridge.useMainThread = true;
            bridge.setCpm(20);
            run(entry, bridge, 8191);
            run(entry, bridge, 8149);
            run(entry, bridge, 8194);
            entry.run(bridge, 8159, bindArgs(activity, layout(), null), Void.class);
            assertFalse(ad.downloadPaused || ad.videoPaused);
            assertNull(ad.container);
            idleMainLooper();
            assertTrue(ad.downloadPaused && ad.videoPaused);
            assertEquals(1, ad.feedbackCount);
            assertTrue(ad.container != null);

            run(entry, bridge, 8142);
            entry.run(bridge, 8144, args(8006, Map.of("bidding_lose_reason",
                    MediationConstant.BiddingLossReason.LOW_PRICE)), Void.class);
            // The win price is the cpm of 20 set above; LOW_PRICE maps to loss code 1, as in the
            // loss test.
            assertEquals(Integer.valueOf(20), ad.winPrice);
            assertEquals(Integer.valueOf(1), ad.lossReason);

            // The queries must answer directly rather than wait on the paused looper; the 400 ms
            // bound fails the test if one of them blocks.
            long start = System.nanoTime();
            assertEquals(2, run(entry, bridge, 8193));
            assertEquals("r1", run(entry, bridge, 8147));
            assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, run(entry, bridge, 8121));
            assertTrue(System.nanoTime() - start < 400_000_000L);
        }
    }

    @Test
    public void unknownActionGivesTheDefaultOfTheClass() {
        for (Entry entry : ENTRIES) {
            ExpressShowBridge bridge = bridge(0, new NativeUnifiedADData());
            // Action 1 matches no case, so each call answers checkClassType's default for the
            // class: 0, false or null.
            assertEquals(0, entry.run(bridge, 1, new SparseArray<>(), Integer.class));
            assertEquals(false, entry.run(bridge, 1, new SparseArray<>(), Boolean.class));
            assertNull(entry.run(bridge, 1, new SparseArray<>(), String.class));
        }
    }
}
