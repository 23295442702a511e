/*
 * Drives deletion of the shown message. A confirmed yes-dialog calls removeMessage with the view's
 * message id, which hides the content, shows progress and queues a remove request with this
 * presenter as its listener. Each of the three request callbacks hides progress and restores the
 * content. Success then closes the screen, while failure and connection loss open an error dialog.
 */
package com.solvanex.wellbet.message.detail;

import com.solvanex.wellbet.message.request.remove.MessageRemoveRequest;
import com.solvanex.wellbet.model.message.MessageReadRemoveRequestData;
import com.solvanex.wellbet.model.message.MessageReadRemoveResponseData;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class MessageDetailPresenterImpl implements MessageDetailPresenter {
    private MessageDetailView messageDetailView;

    public MessageDetailPresenterImpl(MessageDetailView messageDetailView) {
        this.messageDetailView = messageDetailView;
    }

    public void removeMessage(String id){
        messageDetailView.setMessageDetailProgressIndicatorVisible(true);
        messageDetailView.setContainerVisible(false);
        try {
            MessageRemoveRequest removeRequest = new MessageRemoveRequest(this);
            MessageReadRemoveRequestData messageReadRemoveRequestData = new MessageReadRemoveRequestData();
            // The id is wrapped in single quotes, so an id of 42 is sent as '42'.
            messageReadRemoveRequestData.setIds("'"+id+"'");
            removeRequest.setMessageRemoveParams(messageReadRemoveRequestData);
            removeRequest.execute();
        }catch(Exception e){

        }
    }

    @Override
    public void onMessageRemoveRequestSuccess(MessageReadRemoveResponseData messageReadRemoveResponseData){
        messageDetailView.setMessageDetailProgressIndicatorVisible(false);
        messageDetailView.setContainerVisible(true);
        messageDetailView.removeMessageDetailScreen();
    }

    @Override
    public void onMessageRemoveRequestFail(String errorCode){
        messageDetailView.setMessageDetailProgressIndicatorVisible(false);
        messageDetailView.setContainerVisible(true);
        messageDetailView.setErrorDialogPrompt(errorCode);
    }

    /**
     * Connection loss reports a fixed error code instead of one from the server.
     */
    @Override
    public void onMessageRemoveRequestConnectionLost(){
        messageDetailView.setErrorDialogPrompt("A010");
        messageDetailView.setMessageDetailProgressIndicatorVisible(false);
        messageDetailView.setContainerVisible(true);
    }

    /**
     * The id is read from the view at confirmation time, so it is always the message this screen
     * was opened with.
     */
    @Override
    public void onYesNoDialogYes(){
        removeMessage(messageDetailView.getMessageId());
    }

    /**
     * Drops every queued request carrying the remove request's tag; the fragment calls this from
     * onDetach.
     */
    @Override
    public void cancelRequests() {
        VolleyWorkerImpl.getInstance().cancelRequestByTag(MessageRemoveRequest.TAG);
    }
}
