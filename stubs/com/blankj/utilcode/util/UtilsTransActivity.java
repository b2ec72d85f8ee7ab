// Stand-in for blankj utilcode's transparent helper activity (not rebuilt here): a plain activity.
package com.blankj.utilcode.util;

import android.app.Activity;

public class UtilsTransActivity extends Activity {
}
