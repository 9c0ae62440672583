/*
 * Subclasses FileProvider without changes, so it behaves exactly like FileProvider.
 */
package com.syvolin.xyidcard.Util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
    public BuglyFileProvider() {
    }
}
