package com.solvanex.wellbet.model.message;

import com.solvanex.wellbet.model.Response;
import java.io.Serializable;

public class MessageReadRemoveResponseData extends Response implements Serializable {
}
