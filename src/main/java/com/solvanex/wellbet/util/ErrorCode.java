/*
 * Holds only a logging tag taken from the simple class name.
 */
package com.solvanex.wellbet.util;

public class ErrorCode {

    public static final String TAG = ErrorCode.class.getSimpleName();
}
