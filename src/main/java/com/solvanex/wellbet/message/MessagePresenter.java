package com.solvanex.wellbet.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.message.request.read.OnMessageReadRequestListener;
import com.solvanex.wellbet.util.RequestPresenter;

/**
 * Presenter for the message screen. It gathers the refresh, click, dialog, adapter and request
 * callbacks into one type.
 */
public interface MessagePresenter extends SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, YesNoDialogViewImpl.OnYesNoDialogListener, MessageAdapter.OnMessageDataAdapterItemClickListener,
        OnMessageListRequestListener, OnMessageReadRequestListener, RequestPresenter {

    void retrieveMessage();

    void removeSelectedMessage(String msgIdList);

}
