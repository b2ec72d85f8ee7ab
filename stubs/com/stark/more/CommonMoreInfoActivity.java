// Stand-in for the app framework's "more info" screen (not rebuilt here): a plain activity.
package com.stark.more;

import android.app.Activity;

public class CommonMoreInfoActivity extends Activity {
}
