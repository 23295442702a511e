/*
 * Screen operations the detail presenter drives: progress and content visibility, closing the
 * screen, the message id and error dialogs.
 */
package com.solvanex.wellbet.message.detail;

import com.solvanex.wellbet.dialog.DynamicErrorView;

public interface MessageDetailView extends DynamicErrorView {
    void setMessageDetailProgressIndicatorVisible(boolean visible);

    void removeMessageDetailScreen();

    void setContainerVisible(boolean visible);

    String getMessageId();
}
