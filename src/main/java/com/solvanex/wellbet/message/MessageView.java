/*
 * Screen contract that MessagePresenterImpl drives: visibility toggles for the list, progress,
 * retry and empty views, selection mode and navigation, plus the error dialog and option-item
 * callbacks it inherits.
 */
package com.solvanex.wellbet.message;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.message.dialog.MessageOptionViewImpl;
import com.solvanex.wellbet.model.message.MessageData;

public interface MessageView extends DynamicErrorView, MessageOptionViewImpl.OnMessageOptionItemClickListener {

    void setMessageList(MessageData[] messageList);

    void setMessageProgressIndicatorVisible(boolean visible);

    void setFailToRetrieveScreenVisible(boolean visible);

    void setEmptyMessageContainerVisible(boolean visible);

    void setContainerVisible(boolean visible);

    void setSwipeRefreshVisible(boolean visible);

    void setActionBarVisible(boolean visible);

    void updateSelectedItemTitle();

    void navigateToMessageDetailScreen(MessageData data);

    void navigateToMessageOptionListDialog(MessageData data);

    /**
     * Returns the selected ids in the quoted, comma-joined form the remove request takes.
     */
    String getMessageSelected();
}
