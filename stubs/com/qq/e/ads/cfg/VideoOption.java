// Stand-in for the GDT ad SDK (not rebuilt here): a native ad's video options, none set.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
