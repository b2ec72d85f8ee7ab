package gdt;

/** The event listener of one NativeAdItemData. */
public final class NativeAdListener {
    public final NativeAdItemData item;

    public NativeAdListener(NativeAdItemData item) {
        this.item = item;
    }
}
