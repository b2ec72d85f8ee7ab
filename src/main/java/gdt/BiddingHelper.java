package gdt;

import android.util.SparseArray;

import com.bytedance.android.openliveplugin.a_2;
import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.function.Function;

public final class BiddingHelper {
    /** GDT's loss reasons. */
    public static final int LOSS_LOW_PRICE = 1;
    public static final int LOSS_TIME_OUT = 2;
    public static final int LOSS_OTHER = 10001;
    /** What the view binder's function is asked for: the media view's id and the call-to-action's id. */
    public static final int MEDIA_VIEW_ID = 8263;
    public static final int CALL_TO_ACTION_ID = 8264;

    private BiddingHelper() {
    }

    public static int toGdtLossReason(MediationConstant.BiddingLossReason reason) {
        switch (reason) {
            case LOW_PRICE:
                return LOSS_LOW_PRICE;
            case TIME_OUT:
                return LOSS_TIME_OUT;
            default:
                return LOSS_OTHER;
        }
    }

    /** The developer's view binder, its two ids asked of the function; null without a function. */
    public static MediationViewBinder toViewBinder(Function function) {
        if (function == null) {
            return null;
        }
        return new MediationViewBinder(askId(function, MEDIA_VIEW_ID), askId(function, CALL_TO_ACTION_ID));
    }

    private static int askId(Function function, int what) {
        SparseArray request = new SparseArray();
        a_2.i(what, request, -99999987, -99999985, Integer.class);
        return MediationValueUtil.objectValue(function.apply(request), Integer.class, 0);
    }
}
