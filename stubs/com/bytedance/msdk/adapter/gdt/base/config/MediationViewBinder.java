// Stand-in for the mediation ad SDK's adapter base (not rebuilt here): the ids of the developer's
// media frame and call-to-action view.
package com.bytedance.msdk.adapter.gdt.base.config;

public class MediationViewBinder {
    public final int mediaViewId;
    public final int callToActionId;

    public MediationViewBinder(int mediaViewId, int callToActionId) {
        this.mediaViewId = mediaViewId;
        this.callToActionId = callToActionId;
    }
}
