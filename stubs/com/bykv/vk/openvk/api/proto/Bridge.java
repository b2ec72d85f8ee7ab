// Stand-in for the mediation ad SDK (not rebuilt here): an object the SDK talks to by action ids.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    Object call(int action, ValueSet values, Class cls);
}
