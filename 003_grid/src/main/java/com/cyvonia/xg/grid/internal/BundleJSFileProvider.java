/*
 * Describes the script files that make up the grid client, each by bundle name, base path and file
 * name. Three static BundleJSFile entries are built once at class load, one each for the draw2d,
 * gef and grid bundles. getBundleJSFiles reuses the draw2d and gef entries and follows them with a
 * long run of grid entries. It builds those grid entries fresh on each call, all under the local
 * grid path. Callers get the entries in array order, which puts draw2d and gef ahead of every grid
 * file.
 */
package com.cyvonia.xg.grid.internal;

import com.cyvonia.xg.grid.BundleJSFile;

public class BundleJSFileProvider {
    /**
     * These are the three bundle names; GRID_BUNDLE_NAME is reused by every grid script entry in
     * getBundleJSFiles.
     */
    private static final String DRAW2D_BUNDLE_NAME = "com.cyvonia.xg.draw2d";
    private static final String GEF_BUNDLE_NAME = "com.cyvonia.xg.gef";
    private static final String GRID_BUNDLE_NAME = "com.cyvonia.xg.grid";
    /**
     * All three bundle base paths have the same value, so the combined entries differ only by
     * bundle name and file name.
     */
    private static final String DRAW2D_BASE_PATH = "/js/";
    private static final String GEF_BASE_PATH = "/js/";
    private static final String GRID_BASE_PATH = "/js/";
    /**
     * Base path for the per-file grid scripts. Subfolders such as policies/ or commands/ are
     * carried in the file name itself, giving for example base path /js/grid/ with file name
     * commands/InsertRowsCommand.js.
     */
    private static final String GRID_LOCAL_BASE_PATH = "/js/grid/";
    /**
     * These file names pair with the base paths above, one per bundle.
     */
    private static final String DRAW2D_JS_NAME = "draw2d-source.js";
    private static final String GEF_JS_NAME = "gefRcp-4ui-source.js";
    private static final String GRID_JS_NAME = "grid-source.js";
    /**
     * Built once when the class loads and shared, so every array returned by getBundleJSFiles
     * holds these same draw2d and gef instances.
     */
    private static BundleJSFile draw2d = new BundleJSFile(DRAW2D_BUNDLE_NAME, DRAW2D_BASE_PATH, DRAW2D_JS_NAME);
    private static BundleJSFile gef = new BundleJSFile(GEF_BUNDLE_NAME, GEF_BASE_PATH, GEF_JS_NAME);
    private static BundleJSFile grid = new BundleJSFile(GRID_BUNDLE_NAME, GRID_BASE_PATH, GRID_JS_NAME);
    private static BundleJSFile[] files = new BundleJSFile[]{draw2d, gef, grid};

    /**
     * Returns a new array on every call, so a caller may replace slots without affecting later
     * calls; the draw2d and gef objects inside are the same each time.
     */
    public static BundleJSFile[] getBundleJSFiles() {
        // After draw2d and gef, the grid entries run in groups split by blank lines. The groups
        // are core scripts, helpers, policies, commands, figures, handles, then tools with the
        // adapter. The combined grid-source.js entry is not among them; every grid file uses
        // GRID_LOCAL_BASE_PATH instead.
        BundleJSFile[] files = new BundleJSFile[]{draw2d, gef,
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "Grid.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "EventConst.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "GridGraphicsSource.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "GridCanvas.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "GridUpdateManager.js"),

                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "GridSelectionManager.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "GridLightwightSystem.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "GridViewer.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "GridRootEditPart.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "animationSupport.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "Element.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "GridModel.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "GridEditPart.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "PartFactory.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "GridRequestConstants.js"),

                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "DefaultHelper.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "CellFieldLocator.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "CellFieldFigure.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "FloatBorderFigure.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "ScrollHelper.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "TextHelper.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "BackStyleHelper.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "FocusReceiver.js"),

                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "policies/GridPolicy.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "policies/SelectionPolicy.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "policies/SelectionChangePolicy.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "policies/ColExchangePolicy.js"),

                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "commands/ChangeColSizeCommand.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "commands/ChangeRowSizeCommand.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "commands/InsertColsCommand.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "commands/InsertRowsCommand.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "commands/DeleteColsCommand.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "commands/DeleteRowsCommand.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "commands/ColExchangeCommand.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "commands/SelectionChangeCommand.js"),

                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "figures/CellFigure.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "figures/GridFigure.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "figures/SelectionFigure.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "figures/HeadCellFigure.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "figures/AbstractCellFigureCreator.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "figures/NormalFigureCreator.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "figures/HeadFigureCreator.js"),

                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "handles/ResizeHandle.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "handles/AdvancedResizeHandle.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "handles/SelectionHandle.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "handles/GridSelectionHandleLocator.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "handles/SelectionChangeHandle.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "handles/SelectionChangeHandleLocator.js"),

                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "tools/ResizeDragTracker.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "tools/SelectionBorderDragTracker.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "tools/GridDragTracker.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "tools/SelectionChangeDragTracker.js"),
                new BundleJSFile(GRID_BUNDLE_NAME, GRID_LOCAL_BASE_PATH, "adapter/Grid2Adapter.js")
            };
        // The array has 55 entries: draw2d at index 0, gef at index 1, then 53 grid scripts.
        return files;
    }
}
