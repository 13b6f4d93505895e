package com.norbsoft.typefacehelper;

import android.app.Activity;

/**
 * Stand-in for the TypefaceHelper library, which no registry serves. The library sets the typeface
 * it was initialised with on the activity's text; this app initialises none, so the system font stays.
 */
public class TypefaceHelper {

    /**
     * Empty body: the activity's views keep their typeface.
     */
    public static void typeface(Activity activity) {
    }
}
