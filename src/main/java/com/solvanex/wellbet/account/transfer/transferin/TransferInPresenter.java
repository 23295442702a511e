/*
 * Joins every listener the transfer-in dialog needs (amount text, clicks, spinner selection,
 * transfer and promotion results, request cancelling) into one presenter type, plus loading
 * promotions for a game type.
 */
package com.solvanex.wellbet.account.transfer.transferin;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.solvanex.wellbet.account.transfer.transferin.promotion.OnPromotionRequestListener;
import com.solvanex.wellbet.util.RequestPresenter;

public interface TransferInPresenter extends TextWatcher,View.OnClickListener, AdapterView.OnItemSelectedListener,OnTransferInRequestListener,OnPromotionRequestListener,RequestPresenter {

    void retrievePromotionList(String gameType);
}
