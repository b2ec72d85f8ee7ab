// Stand-in for blankj utilcode's permission activity delegate (not rebuilt here).
package com.blankj.utilcode.util;

public class s_2 {
}
