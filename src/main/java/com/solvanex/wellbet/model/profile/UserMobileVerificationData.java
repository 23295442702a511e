package com.solvanex.wellbet.model.profile;

/**
 * User part of the mobile verification response; nothing reads its fields yet.
 */
public class UserMobileVerificationData {

}
