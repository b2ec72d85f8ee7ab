package gdt;

/** The event listener of one NativeAdItem. */
public final class NativeAdItemListener {
    public final NativeAdItem item;

    public NativeAdItemListener(NativeAdItem item) {
        this.item = item;
    }
}
