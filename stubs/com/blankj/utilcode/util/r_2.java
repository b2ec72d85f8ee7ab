// Stand-in for blankj utilcode's permission rationale answer (not rebuilt here).
package com.blankj.utilcode.util;

public interface r_2 {
    void q(boolean shouldRequest);
}
