package com.solvanex.wellbet.model.profile;

import com.solvanex.wellbet.model.Response;
import java.io.Serializable;

public class ProfileResponseData extends Response implements Serializable {
    private ProfileData data;

    public ProfileData getData() {
        return data;
    }

    public void setData(ProfileData data) {
        this.data = data;
    }
}
