// Stand-in for the GDT ad SDK (not rebuilt here): one loaded native ad. It keeps the values it was
// given and records what the adapter did to it; it shows and tracks nothing.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    // Given by the ad service.
    public int ecpm;
    public String ctaText;
    public int appStatus;
    public int videoDuration;
    public Map<String, Object> extraInfo;
    public boolean valid = true;

    // What the adapter did.
    public int bidEcpm = -1;
    public Integer winPrice;
    public Integer lossReason;
    public NativeAdContainer container;
    public List<View> clickViews;
    public List<View> creativeViews;
    public List<View> ctaViews;
    public MediaView mediaView;
    public NativeADEventListener eventListener;
    public boolean videoPaused;
    public boolean downloadPaused;
    public int feedbackCount;
    public boolean destroyed;

    public int getECPM() {
        return ecpm;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    public String getCTAText() {
        return ctaText;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public boolean isValid() {
        return valid;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    /**
     * Only the reason is kept; the price and winnerId are dropped, whereas the SDK reports all
     * three to the ad service.
     */
    public void sendLossNotification(int price, int reason, String winnerId) {
        lossReason = reason;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews, List<View> creativeViews) {
        this.container = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
    }

    public void bindCTAViews(List<View> views) {
        ctaViews = views;
    }

    /**
     * The video option and media listener are ignored here, so no video plays and no media
     * callbacks fire, unlike the SDK.
     */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
        mediaView = view;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void pauseVideo() {
        videoPaused = true;
    }

    public void resume() {
        videoPaused = false;
    }

    public void pauseAppDownload() {
        downloadPaused = true;
    }

    public void resumeAppDownload() {
        downloadPaused = false;
    }

    public void negativeFeedback() {
        feedbackCount++;
    }

    public void destroy() {
        destroyed = true;
    }
}
