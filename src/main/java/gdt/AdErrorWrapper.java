package gdt;

import com.qq.e.comm.util.AdError;

/** A GDT error as it is handed on to mediation. */
public final class AdErrorWrapper {
    public final AdError adError;

    public AdErrorWrapper(AdError adError) {
        this.adError = adError;
    }
}
