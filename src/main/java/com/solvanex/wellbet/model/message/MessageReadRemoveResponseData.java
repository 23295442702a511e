/*
 * Adds nothing to Response; it only gives this reply its own type.
 */
package com.solvanex.wellbet.model.message;

import com.solvanex.wellbet.model.Response;

public class MessageReadRemoveResponseData extends Response {

}
