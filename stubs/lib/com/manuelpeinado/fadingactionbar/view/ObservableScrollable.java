/* Stand-in for the fading action bar library's scrollable view type (its served build lacks this package). */
package com.manuelpeinado.fadingactionbar.view;

public interface ObservableScrollable {
    void setOnScrollChangedCallback(OnScrollChangedCallback callback);
}
