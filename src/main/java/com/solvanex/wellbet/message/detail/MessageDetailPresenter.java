/*
 * Gathers the yes/no dialog callback, the message-removal request callbacks and request
 * cancellation into the single presenter contract the message detail screen depends on.
 */
package com.solvanex.wellbet.message.detail;

import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.message.request.remove.OnMessageRemoveRequestListener;
import com.solvanex.wellbet.util.RequestPresenter;

public interface MessageDetailPresenter
        extends YesNoDialogViewImpl.OnYesNoDialogListener,
        OnMessageRemoveRequestListener,
        RequestPresenter {
}
