// Stand-in for the mediation ad SDK's adapter base (not rebuilt here): a native ad as the SDK sees
// it. Its price and image mode are set by the loader; its events go to the ad's Function.
package com.bytedance.msdk.adapter.gdt.base.ad;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;

import java.util.function.Function;

public class MediationNativeAd implements Bridge {
    private final MediationAdLoaderBaseFunction loader;
    private final Function function;
    private double cpm;
    private int imageMode;

    public MediationNativeAd(MediationAdLoaderBaseFunction loader, Function function) {
        this.loader = loader;
        this.function = function;
    }

    @Override
    public Object call(int action, ValueSet values, Class cls) {
        return MediationValueUtil.checkClassType(cls);
    }

    public Object applyFunction(int action, SparseArray args, Class cls) {
        return MediationValueUtil.checkClassType(cls);
    }

    public double getCpm() {
        return cpm;
    }

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public int getImageMode() {
        return imageMode;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public boolean isServerBidding() {
        return loader.isServerBidding();
    }

    public void notifyOnShowAd() {
        notifyEvent(1008);
    }

    public void notifyOnClickAd() {
        notifyEvent(1009);
    }

    private void notifyEvent(int code) {
        if (function != null) {
            SparseArray<Object> event = new SparseArray<>();
            event.put(-99999987, code);
            event.put(-99999985, Void.class);
            function.apply(event);
        }
    }
}
