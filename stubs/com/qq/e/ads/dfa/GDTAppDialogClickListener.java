// Stand-in for the GDT ad SDK (not rebuilt here): the listener of the app download dialog.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int buttonType);
}
