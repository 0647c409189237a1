/*
 * Collects script URLs for three resource ids, draw2d, gef and grid, from a shared resource
 * provider and joins them with semicolons. getUrls builds the string lazily per instance, and
 * buildUrls queries each id in turn. Each non-null resource's URL reaches appendUrl through the
 * requestor callback.
 */
package com.cyvonia.xg.grid.internal;

import com.cyvonia.xg.grid.IURLsProvider;
import com.cyvonia.xlib.IDataProvider2;
import com.cyvonia.xlib.IDataRequestor;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.ResourceManagers;
import com.cyvonia.xlib.utils.StringUtils;

public class GridJSURLsProvider implements IURLsProvider {
    /**
     * Fetched once at class load and shared by all instances; when it is null, buildUrl adds
     * nothing.
     */
    private static IDataProvider2<String, String, IResource> globalResourceProvider = ResourceManagers.getResourceProvider();
    private static String RESOURCE_MANAGER = "js";
    private static String DRAW2D_ID = "com.cyvonia.xg.draw2d.draw2d";
    private static String GEF_ID = "com.cyvonia.xg.gef.gefRcp";
    private static String GRID_ID = "com.cyvonia.xg.grid.grid";
    private static String SPLIT = ";";
    private String urls = null;
    
    @Override
    public String getUrls() {
        if ( !StringUtils.hasLength(urls)){
            // Reset to empty first because appendUrl calls urls.length(); building while urls is
            // still null would throw.
            urls = "";
            buildUrls();
        }
        return urls;
    }

    protected void buildUrls() {
        buildUrl(DRAW2D_ID);
        buildUrl(GEF_ID);
        buildUrl(GRID_ID);
    }

    protected void buildUrl(String id) {
        if (globalResourceProvider == null)
            return;
        // The key path is {"js", id}; the requestor returns true for every entry, null values
        // included.
        globalResourceProvider.getData(null,
                                       new IDataRequestor<String, IResource>() {
                                           public boolean accept(String key,
                                                                 IResource value) {
                                               if (value != null)
                                                 appendUrl(value.getURL());
                                               return true;
                                           }
                                       },
                                       new String[] {RESOURCE_MANAGER, id});
    }

    private void appendUrl(String url) {
        // The separator goes only between entries, so URLs a and b give a;b with no leading
        // semicolon.
        if (urls.length() > 0)
            urls = urls + getSplit();
        urls = urls + url;
    }

    @Override
    public String getSplit() {
        return SPLIT;
    }
}
