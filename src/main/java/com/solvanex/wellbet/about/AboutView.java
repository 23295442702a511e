/*
 * View contract for the about screen, adding switches for the failure screen, loading indicator,
 * main content and update link to the error-dialog and download views.
 */
package com.solvanex.wellbet.about;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.version.manager.DownloadView;

public interface AboutView extends DynamicErrorView, DownloadView {

    void setFailToRetrieveScreenVisible(boolean visible);

    void setAboutProgressIndicatorVisible(boolean visible);

    void setAboutContainerVisible(boolean visible);

    void setUpdateLinkContainer(boolean newUpdateAvailable);

}
