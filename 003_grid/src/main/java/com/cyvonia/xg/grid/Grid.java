/*
 * Caches in static fields the script URL string from a pluggable IURLsProvider, with
 * GridJSURLsProvider as the default, and passes through the bundled script list.
 */
package com.cyvonia.xg.grid;

import com.cyvonia.xg.grid.internal.BundleJSFileProvider;
import com.cyvonia.xg.grid.internal.GridJSURLsProvider;

public class Grid {
    public static IURLsProvider jsUrlsProvider;
    public static String urls;

    public Grid() {
        super();
    }

    /**
     * Rebuilds whenever urls is null, so a provider that returns null is asked again on the next
     * call.
     */
    public static String getJSURLs() {
        if (urls == null)
            freshJSURLs();
        return urls;
    }

    private static void freshJSURLs() {
        if (jsUrlsProvider == null)
            jsUrlsProvider = new GridJSURLsProvider();
        urls = jsUrlsProvider.getUrls();
    }
    
    public static BundleJSFile[] getBundleJsFiles(){
        return BundleJSFileProvider.getBundleJSFiles();
    }
}
