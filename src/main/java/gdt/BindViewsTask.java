/*
 * Keeps the activity, container, three view lists and a callback, and when run passes them to the
 * bridge's bindNativeViews.
 */
package gdt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.base.proto.BridgeWrapper;

import java.util.List;

/** Binds ExpressShowBridge's ad into the developer's layout on the main thread. */
public final class BindViewsTask implements Runnable {
    private final ExpressShowBridge bridge;
    private final Activity activity;
    private final ViewGroup container;
    private final List<View> clickViews;
    private final List<View> creativeViews;
    private final List<View> callToActionViews;
    private final Object callback;
    private final int type;

    public BindViewsTask(ExpressShowBridge bridge, Activity activity, ViewGroup container, List<View> clickViews,
                         List<View> creativeViews, List<View> callToActionViews, Object callback, int type) {
        this.bridge = bridge;
        this.activity = activity;
        this.container = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        this.callToActionViews = callToActionViews;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void run() {
        // The callback is first converted to a Function; BiddingHelper.toViewBinder asks that
        // function for the media view and call-to-action ids, and gives a null binder when there
        // is no function.
        bridge.bindNativeViews(activity, container, clickViews, creativeViews, callToActionViews,
                BiddingHelper.toViewBinder(BridgeWrapper.covertToFunction(callback)));
    }
}
