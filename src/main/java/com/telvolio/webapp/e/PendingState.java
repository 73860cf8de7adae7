/*
 * Process-wide static slots that carry a cut image path, a payload and a JavaScript callback name
 * between separate steps.
 */
package com.telvolio.webapp.e;

public class PendingState {
    public static String cutImagePath;
    public static Object pendingData;
    public static String callbackName;
}
