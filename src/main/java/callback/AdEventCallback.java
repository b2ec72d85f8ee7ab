package callback;

/** What the splash screen is told when no ad is to be shown. */
public interface AdEventCallback {
    void skipToMain();
}
