/* Stand-in for the fading action bar library's scroll callback (its served build lacks this package). */
package com.manuelpeinado.fadingactionbar.view;

public interface OnScrollChangedCallback {
    void onScroll(int l, int t);
}
