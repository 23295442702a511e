/*
 * Shared static values; activities set DEBUG_MODE from the debuggable flag in onCreate.
 */
package solvanex.wellbet.util;

public class Constant {
    public static Boolean DEBUG_MODE = false;
    public static String NATIVE_AUTOLOGIN = "://?";
}
