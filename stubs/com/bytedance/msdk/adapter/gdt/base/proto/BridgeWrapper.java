// Stand-in for the mediation ad SDK's adapter base (not rebuilt here): turns a callback the SDK
// handed over into a Function.
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public final class BridgeWrapper {
    private BridgeWrapper() {
    }

    /** A Function as it is; a Bridge asked with the request's code (-99999987) and class (-99999985). */
    public static Function covertToFunction(Object callback) {
        if (callback instanceof Function) {
            return (Function) callback;
        }
        if (callback instanceof Bridge) {
            Bridge bridge = (Bridge) callback;
            return request -> {
                SparseArray<Object> args = (SparseArray<Object>) request;
                return bridge.call((Integer) args.get(-99999987), new ValueSet(args), (Class) args.get(-99999985));
            };
        }
        return null;
    }
}
