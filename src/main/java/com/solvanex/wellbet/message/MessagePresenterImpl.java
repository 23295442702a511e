/*
 * Drives the message inbox screen. It loads the message list, marks an opened message as read and
 * removes selected messages, each through an asynchronous request that calls back into this class.
 * Every result becomes visibility changes on the MessageView. The last loaded array is kept so
 * that a read can be shown locally and the list redrawn once the read is confirmed. A removal ends
 * by reloading the list, and cancelRequests drops pending requests of all three kinds by tag.
 */
package com.solvanex.wellbet.message;

import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.message.request.read.MessageReadRequest;
import com.solvanex.wellbet.message.request.remove.MessageRemoveRequest;
import com.solvanex.wellbet.message.request.remove.OnMessageRemoveRequestListener;
import com.solvanex.wellbet.model.message.MessageData;
import com.solvanex.wellbet.model.message.MessageReadRemoveRequestData;
import com.solvanex.wellbet.model.message.MessageReadRemoveResponseData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class MessagePresenterImpl implements MessagePresenter,
        OnMessageRemoveRequestListener {

    /**
     * The screen this presenter updates; it also supplies the current selection when a removal is
     * confirmed.
     */
    private MessageView messageView;
    /**
     * The array from the latest successful list load; adapter click positions index into it, and a
     * read confirmation redraws the list from it.
     */
    private MessageData[] messageDataList;

    public MessagePresenterImpl(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void retrieveMessage() {
        messageView.setContainerVisible(false);
        messageView.setMessageProgressIndicatorVisible(true);
        MessageListRequest messageListRequest = new MessageListRequest(this);
        messageListRequest.execute();
    }

    /**
     * msgIdList is a comma-separated list of single-quoted ids, e.g. "'12','15'" from
     * getMessageSelected or "'12'" from a single option-item remove.
     */
    @Override
    public void removeSelectedMessage(String msgIdList) {
        messageView.setContainerVisible(false);
        messageView.setMessageProgressIndicatorVisible(true);

        // If building or starting the request throws, the exception is caught and nothing else
        // runs, so the screen keeps the loading state set above.
        try {
            MessageRemoveRequest messageRemoveRequest = new MessageRemoveRequest(this);
            MessageReadRemoveRequestData data = new MessageReadRemoveRequestData();
            data.setIds(msgIdList);
            messageRemoveRequest.setMessageRemoveParams(data);
            messageRemoveRequest.execute();
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onClick(View view) {
        // Both containers act as retry buttons: the tapped one is hidden and the list is requested
        // again.
        switch (view.getId()) {
            case R.id.message_empty_container:
                messageView.setEmptyMessageContainerVisible(false);
                retrieveMessage();
                break;
            case R.id.messages_failed_to_retrieve_container:
                messageView.setFailToRetrieveScreenVisible(false);
                retrieveMessage();
                break;
        }
    }

    @Override
    public void onMessageDataAdapterItemClick(MessageData data, int position) {
        // The position must index messageDataList, which holds the same array the adapter was
        // built from.
        messageView.navigateToMessageDetailScreen(data);
        checkIfMessageIsRead(data, position);
    }

    @Override
    public void onMessageDataAdapterActionMoreClick(MessageData data) {
        messageView.navigateToMessageOptionListDialog(data);
    }


    @Override
    public void onMessageDataAdapterCheckBoxChangeState() {
        messageView.updateSelectedItemTitle();
    }

    @Override
    public void onMessageDataAdapterLongPress() {
        messageView.setActionBarVisible(true);
    }

    @Override
    public void onRefresh() {
        retrieveMessage();
    }

    private void setMessageToRead(String msgId) {
        MessageReadRemoveRequestData data = new MessageReadRemoveRequestData();
        data.setIds(msgId);

        try {
            MessageReadRequest messageReadRequest = new MessageReadRequest(this);
            messageReadRequest.setMessageReadParams(data);
            messageReadRequest.execute();

        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * The read flag is a string, so only the exact value "true" counts as read; otherwise a read
     * request is sent and the cached entry is set to "true" at once, so the redraw in
     * onMessageReadRequestSuccess shows it as read.
     */
    private void checkIfMessageIsRead(MessageData data, int position) {
        boolean isMessageRead = data.getMsgIsRead().equals("true");
        if (!isMessageRead) {
            setMessageToRead(data.getId());
            messageDataList[position].setMsgIsRead("true");
        }
    }

    @Override
    public void onMessageListRequestSuccess(MessageData[] messageDatas) {
        messageDataList = messageDatas;

        // An empty array hides the container and shows the empty view, whose click retries; a
        // non-empty one builds a fresh adapter. Both spinners stop in either case.
        boolean isMessageListEmpty = messageDatas.length == 0;
        messageView.setContainerVisible(!isMessageListEmpty);

        if (isMessageListEmpty) {
            messageView.setEmptyMessageContainerVisible(true);
        } else {
            messageView.setMessageList(messageDatas);
        }

        messageView.setMessageProgressIndicatorVisible(false);
        messageView.setSwipeRefreshVisible(false);
    }

    @Override
    public void onMessageListRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        messageView.setErrorDialogPrompt(errorCode);
        messageView.setMessageProgressIndicatorVisible(false);
        messageView.setFailToRetrieveScreenVisible(true);
        messageView.setSwipeRefreshVisible(false);
    }

    @Override
    public void onMessageListRequestConnectionLost() {
        // Like a failure but without an error dialog; MessageViewImpl.onPause also calls this to
        // leave the loading state after cancelling requests.
        messageView.setMessageProgressIndicatorVisible(false);
        messageView.setFailToRetrieveScreenVisible(true);
        messageView.setSwipeRefreshVisible(false);
    }

    @Override
    public void onMessageReadRequestSuccess(MessageReadRemoveResponseData data) {
        // Rebuilds the list from the cached array, whose entry checkIfMessageIsRead already marked
        // read; the response body is not used.
        messageView.setMessageList(messageDataList);
    }

    @Override
    public void onMessageReadRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        messageView.setErrorDialogPrompt(errorCode);
        messageView.setMessageProgressIndicatorVisible(false);
        messageView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onMessageReadRequestConnectionLost() {
        messageView.setMessageProgressIndicatorVisible(false);
        messageView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onMessageRemoveRequestSuccess(MessageReadRemoveResponseData data) {
        // Closes action mode and reloads the list, which sets the loading state again until the
        // new list arrives.
        messageView.setContainerVisible(true);
        messageView.setMessageProgressIndicatorVisible(false);
        messageView.setActionBarVisible(false);
        retrieveMessage();
    }

    @Override
    public void onMessageRemoveRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        messageView.setErrorDialogPrompt(errorCode);
        messageView.setMessageProgressIndicatorVisible(false);
        messageView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onMessageRemoveRequestConnectionLost() {
        messageView.setMessageProgressIndicatorVisible(false);
        messageView.setFailToRetrieveScreenVisible(true);
        messageView.setSwipeRefreshVisible(false);
    }

    @Override
    public void onYesNoDialogYes() {
        // displayRemovePrompt passes this presenter as the dialog listener, so accepting the
        // prompt lands here and reads the view's selection at this moment.
        removeSelectedMessage(messageView.getMessageSelected());
    }

    @Override
    public void cancelRequests() {
        VolleyWorkerImpl.getInstance().cancelRequestByTag(MessageRemoveRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(MessageReadRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(MessageListRequest.TAG);
    }
}
