/*
 * Callbacks that ProfileRequest invokes: success with the parsed profile, failure with an error
 * code, or any network error.
 */
package com.solvanex.wellbet.profile.request;

import com.solvanex.wellbet.model.profile.ProfileData;

public interface OnProfileRequestListener {
    void onProfileRequestSuccess(ProfileData data);
    void onProfileRequestFail(String errorCode);
    void onProfileRequestConnectionLost();
}
