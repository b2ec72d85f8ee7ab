// Stand-in for the mediation ad SDK's adapter base (not rebuilt here): the SDK's init config.
package com.bytedance.msdk.adapter.gdt.base.config;

import java.util.function.Function;

public class MediationInitConfig {
    private final Function initCallback;

    public MediationInitConfig(Function initCallback) {
        this.initCallback = initCallback;
    }

    public Function getInitCallback() {
        return initCallback;
    }
}
