// Stand-in for blankj utilcode's permission request (not rebuilt here): the request in progress and
// the permissions it still waits for.
package com.blankj.utilcode.util;

import java.util.ArrayList;
import java.util.List;

public class v_2 {
    public static v_2 j;
    public final List<String> f_3 = new ArrayList<>();
}
