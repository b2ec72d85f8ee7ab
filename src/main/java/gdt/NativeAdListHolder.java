package gdt;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/** One native ad list load and its load callback. */
public final class NativeAdListHolder {
    public Function loadCallback;

    /** Hands the load failure (60001, with the error at 50006) to the holder's load callback. */
    public static void notifyLoadFailed(NativeAdListHolder holder, AdError adError) {
        if (holder.loadCallback != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60001);
            sparseArray.put(-99999985, null);
            sparseArray.put(50006, new AdErrorWrapper(adError));
            holder.loadCallback.apply(sparseArray);
        }
    }
}
