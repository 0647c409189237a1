/*
 * Turns template pages into draw pages on demand and hands them out one at a time from the
 * drawPages buffer. read and skip refill that buffer only when it is empty and a child stream
 * still reports data. A refill runs transformPages, which creates a new paginater, seeds it with
 * the accumulated page total and paginates into drawDocInternal through the shared
 * paginateContext. fillPrint then adds the results to drawDoc, either as they are or, under
 * RowLayout, tiled onto larger sheets by movePageToLargerOne. The template constructor collects
 * the child streams, while the draw-document constructor buffers the document's existing pages
 * instead.
 */
package com.cyvonia.xg.process;

import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.process.util.ProblemUtil;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.utils.ExceptionUtils;
import com.cyvonia.xlib.utils.GUID;
import com.cyvonia.xlib.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaginateContentStream
extends AbstractContentStream {
    /**
     * The caller's document. Finished pages or tiled sheets are added to it, and restore
     * re-parents returned pages to it.
     */
    private IDrawDocument drawDoc;
    /**
     * A document created from the nature's factory that shares drawDoc's resource manager. The
     * paginate context draws into it, and fillPrint copies its nature onto drawDoc.
     */
    private IDrawDocument drawDocInternal;
    /**
     * Pages ready to be read, in order; index 0 is returned next.
     */
    private List<IDrawPage> drawPages;
    /**
     * Only the template constructor fills this list; the other constructors leave it empty. These
     * streams drive available, close and reset.
     */
    private List<IContentStream> streams;
    private ITemplatePage templatePage;
    private IPaginateInteractor interactor;
    private IPaginateFactory paginateFac;
    private IDrawObjectFactory drawObjFac;
    /**
     * Running total of pages produced by earlier pagination runs. Each new paginater is given it,
     * so a run continues from the pages already made.
     */
    private int accumulate = 0;
    private IPaginateContext paginateContext;
    /**
     * Chooses the factories. It comes from the constructor argument, or from the document when
     * that argument is null.
     */
    private String nature;

    /**
     * Builds only the internal document and the context. templatePage, interactor and the child
     * streams stay unset, so available stays 0 until pages arrive through restore.
     */
    public PaginateContentStream(String nature, IDrawDocument doc) {
        this.nature = nature;
        if (this.nature == null) {
            this.nature = doc.getNature();
        }
        this.drawDoc = doc;
        // The internal document is created before the context is fetched, because the context is
        // bound to it at the end of the constructor.
        this.drawDocInternal = (IDrawDocument)GraphicalFactoryManager.getDrawObjectFactory(this.nature).create("document");
        this.drawDocInternal.setNature(this.nature);
        this.drawDocInternal.setResourceManager(doc.getResourceManager());
        this.drawPages = new ArrayList<IDrawPage>();
        this.streams = new ArrayList<IContentStream>();
        this.paginateFac = GraphicalFactoryManager.getPaginateFactory(this.nature);
        this.drawObjFac = GraphicalFactoryManager.getDrawObjectFactory(this.nature);
        this.paginateContext = this.paginateFac.getPaginateContext();
        this.paginateContext.setDrawObjectFactory(this.drawObjFac);
        this.paginateContext.setDrawDocument(this.drawDocInternal);
    }

    /**
     * Buffers the document's existing pages instead of reading a template, so no child streams are
     * set.
     */
    public PaginateContentStream(IDrawDocument drawDoc) {
        this.nature = drawDoc.getNature();
        this.drawDoc = drawDoc;
        this.drawDocInternal = (IDrawDocument)GraphicalFactoryManager.getDrawObjectFactory(this.nature).create("document");
        this.drawDocInternal.setNature(this.nature);
        this.drawDocInternal.setResourceManager(drawDoc.getResourceManager());
        this.drawPages = new ArrayList<IDrawPage>();
        this.streams = new ArrayList<IContentStream>();
        this.paginateFac = GraphicalFactoryManager.getPaginateFactory(this.nature);
        this.drawObjFac = GraphicalFactoryManager.getDrawObjectFactory(this.nature);
        this.paginateContext = this.paginateFac.getPaginateContext();
        this.paginateContext.setDrawObjectFactory(this.drawObjFac);
        this.paginateContext.setDrawDocument(this.drawDocInternal);
        // Each page is taken out of drawDoc and then passed through fillPrint. fillPrint adds the
        // pages back, or in RowLayout adds the tiled sheets in their place.
        ArrayList<IDrawPage> tempPages = new ArrayList<IDrawPage>();
        IDrawPage[] iDrawPageArray = drawDoc.getPages();
        int n = iDrawPageArray.length;
        int n2 = 0;
        while (n2 < n) {
            IDrawPage p = iDrawPageArray[n2];
            tempPages.add(p);
            drawDoc.remove(p);
            ++n2;
        }
        this.drawPages.addAll(this.fillPrint(tempPages));
    }

    /**
     * Child streams come from the data sources of the template page's elements. Only elements
     * whose source, fetched through the interactor, is an IContentStream are kept.
     */
    public PaginateContentStream(String nature, IDrawDocument doc, ITemplatePage page, IPaginateInteractor interactor) {
        this.nature = nature;
        if (this.nature == null) {
            this.nature = doc.getNature();
        }
        this.templatePage = page;
        this.interactor = interactor;
        this.drawDoc = doc;
        this.paginateFac = GraphicalFactoryManager.getPaginateFactory(this.nature);
        this.drawObjFac = GraphicalFactoryManager.getDrawObjectFactory(this.nature);
        this.drawDocInternal = (IDrawDocument)GraphicalFactoryManager.getDrawObjectFactory(this.nature).create("document");
        this.drawDocInternal.setNature(this.nature);
        this.drawDocInternal.setResourceManager(doc.getResourceManager());
        this.drawPages = new ArrayList<IDrawPage>();
        this.streams = new ArrayList<IContentStream>();
        this.paginateContext = this.paginateFac.getPaginateContext();
        this.paginateContext.setDrawObjectFactory(this.drawObjFac);
        this.paginateContext.setDrawDocument(this.drawDocInternal);
        IContentStream stream = null;
        for (IGraphicalElement element : page) {
            if (!(interactor.getDataSource((ITemplateElement)element) instanceof IContentStream)) continue;
            stream = (IContentStream)interactor.getDataSource((ITemplateElement)element);
            if (stream == null) continue;
            this.streams.add(stream);
        }
    }

    @Override
    public int available() {
        // With pages buffered, the result is the buffer size. Otherwise it is the largest count
        // reported by any child stream, and 0 when there are none. For example, children reporting
        // 3 and 7 give 7.
        int avi = this.drawPages.size();
        if (avi == 0) {
            for (IContentStream s : this.streams) {
                if (avi >= s.available()) continue;
                avi = s.available();
            }
            return avi;
        }
        return avi;
    }

    @Override
    public void close() {
        // Clears the buffer and closes each child; drawDoc keeps any pages already added to it.
        this.drawPages.clear();
        for (IContentStream s : this.streams) {
            s.close();
        }
    }

    @Override
    public int count() {
        // Always -1, whatever has been buffered or read.
        return -1;
    }

    @Override
    public Object read(IProcessMonitor monitor) {
        IDrawPage page;
        // A null monitor is swapped for a NullProcessMonitor, so the enter and exit calls below
        // never have to check.
        if (monitor == null) {
            monitor = new NullProcessMonitor();
        }
        try {
            monitor.enter(this.getClass(), this.getClass().getSimpleName(), "read");
            page = null;
            // Paginates only when the buffer is empty and a child stream still reports data. A
            // non-empty buffer is served without touching the children.
            if (this.drawPages.size() == 0 && this.available() > 0) {
                this.readPages(monitor);
            }
            if (this.drawPages.size() <= 0) return page;
            // The head of the buffer is removed and returned, so each page is read once unless it
            // is passed back through restore.
            page = this.drawPages.get(0);
            this.drawPages.remove(0);
            return page;
        }
        catch (Exception e) {
            // Failures are reported to the message monitor and read returns null, the same value
            // as an empty stream; exit still runs in finally.
            XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
            return null;
        }
        finally {
            monitor.exit(this.getClass(), this.getClass().getSimpleName(), "read");
        }
    }

    @Override
    public Object read(int suggestion, IProcessMonitor monitor) {
        // The suggestion is ignored; one page is returned, as in read(monitor).
        return this.read(monitor);
    }

    @Override
    public void reset(IProcessMonitor monitor) {
        if (monitor == null) {
            monitor = new NullProcessMonitor();
        }
        // accumulate is not reset, so pagination after a reset keeps counting from the earlier
        // total.
        this.drawPages.clear();
        for (IContentStream s : this.streams) {
            s.reset(monitor);
        }
    }

    @Override
    public void restore(Object content, IProcessMonitor monitor) {
        if (monitor == null) {
            monitor = new NullProcessMonitor();
        }
        ((IDrawPage)content).setParent(this.drawDoc);
        // Inserting at index 0 makes the restored page the next one read.
        this.drawPages.add(0, (IDrawPage)content);
    }

    /**
     * Like read, paginates only when the buffer is empty and a child stream still reports data.
     * With 5 pages buffered, n=2 leaves 3; if fewer than n pages are buffered, the buffer is
     * emptied.
     */
    @Override
    public void skip(int n, IProcessMonitor monitor) {
        if (monitor == null) {
            monitor = new NullProcessMonitor();
        }
        if (this.drawPages.size() == 0 && this.available() > 0) {
            this.readPages(monitor);
        }
        if (n <= this.drawPages.size()) {
            int index = 0;
            while (index < n) {
                this.drawPages.remove(0);
                ++index;
            }
        } else {
            this.drawPages.clear();
        }
    }

    /**
     * Paginates up front only when available() is 0, that is when the buffer is empty and no child
     * stream reports data.
     */
    public void init(IProcessMonitor monitor) {
        if (monitor == null) {
            monitor = new NullProcessMonitor();
        }
        if (this.available() == 0) {
            this.drawPages.addAll(this.transformPages(monitor));
        }
    }

    private void readPages(IProcessMonitor monitor) {
        if (monitor == null) {
            monitor = new NullProcessMonitor();
        }
        this.drawPages.addAll(this.transformPages(monitor));
        // Repeats pagination while a run yields no pages and a child stream still reports data.
        // Each repeat adds its paginater's page count to accumulate.
        if (this.drawPages.size() == 0 && this.available() > 0) {
            this.readPages(monitor);
        }
    }

    private List<IDrawPage> transformPages(IProcessMonitor monitor) {
        List<IDrawPage> tempDrawPages = new ArrayList<IDrawPage>();
        // The cancel check runs before enter and outside the try, so whatever it does skips the
        // finally block.
        ProblemUtil.checkCanceled(monitor);
        try {
            monitor.enter(this.getClass(), this.getClass().getSimpleName(), "transformPages");
            // The task total is 100: 20 for setting up the paginater and 80 handed to the subtask
            // monitor used by paginate.
            monitor.beginTask("\u5c06\u6a21\u677f\u9875\u6570\u636e\u5904\u7406\u4e3a\u7ed8\u56fe\u9875\u6570\u636e", 100.0);
            // A new paginater is created from the current templatePage on each run, so
            // setTemplatePage takes effect on the next run.
            IPaginater paginater = this.paginateFac.create(this.templatePage);
            paginater.clearPages();
            paginater.setAccumulatePageCount(this.accumulate);
            monitor.message("\u521b\u5efa\u6253\u5370\u5206\u9875\u5668\uff0c\u83b7\u53d6\u6253\u5370\u5206\u9875\u7684\u4e0a\u4e0b\u6587\uff0c\u540c\u65f6\u5b8c\u6210\u5206\u9875\u5668\u548c\u4e0a\u4e0b\u6587\u7684\u521d\u59cb\u5316\u5de5\u4f5c", this);
            monitor.message("\u7d2f\u8ba1\u5206\u9875[" + this.accumulate + "]\u9875", this);
            monitor.stepTask(20.0);
            IProcessMonitor subMonitor = monitor.subTask("startPaginateProcess", 80.0);
            paginater.prepare(this.templatePage, this.interactor, this.paginateContext);
            tempDrawPages = paginater.paginate(this.paginateContext, subMonitor);
            // For example, runs of 4 and then 3 pages: the second paginater starts from 4 and
            // leaves accumulate at 7.
            this.accumulate += paginater.getPageCount();
            monitor.message("\u5206\u9875\u7ed3\u675f\uff0c\u672c\u6b21\u5206\u9875[" + paginater.getPageCount() + "]\u9875", this);
            // The raw pages go through fillPrint, which also adds them or their tiled sheets to
            // drawDoc.
            return this.fillPrint(tempDrawPages);
        }
        catch (Exception e) {
            XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
            // An empty list, so callers adding it keep what they had.
            return new ArrayList<IDrawPage>();
        }
        finally {
            monitor.finishTask();
            monitor.exit(this.getClass(), this.getClass().getSimpleName(), "transformPages");
        }
    }

    private List<IDrawPage> fillPrint(List<IDrawPage> tempDrawPages) {
        // Tiling applies only when drawDoc's "layout" property is exactly "RowLayout"; any other
        // value adds the pages as they are.
        if (this.drawDoc.getProperty("layout") != null && ((String)this.drawDoc.getProperty("layout")).equals("RowLayout")) {
            Paper containerPaper = new Paper();
            // The sheet paper is read from the comma form name,width,height,size that
            // Paper.fromString parses.
            containerPaper.fromString((String)this.drawDoc.getProperty("draw paper"));
            String marginsStr = (String)this.drawDoc.getProperty("draw_paper_margins");
            // Margins stay zero when the property is empty. They also stay zero when the JSON
            // cannot be parsed, since that exception is only reported.
            double[] margins = new double[]{0.0, 0.0, 0.0, 0.0};
            if (!StringUtil.isEmpty(marginsStr)) {
                try {
                    if (!StringUtil.isEmpty(marginsStr)) {
                        JSONArray marginAry = new JSONArray(marginsStr);
                        int i = 0;
                        while (i < 4) {
                            margins[i] = marginAry.optDouble(i);
                            ++i;
                        }
                    }
                }
                catch (JSONException e) {
                    XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
                }
            }
            // The orientation is parsed as an integer and compared with XG.HORIZONTAL in
            // movePageToLargerOne.
            int ori = Integer.parseInt((String)this.drawDoc.getProperty("draw orientation"));
            return this.processPagesInFillMode(tempDrawPages, containerPaper, ori, margins);
        }
        ArrayList<IDrawPage> resultPages = new ArrayList<IDrawPage>();
        // This branch adds each page to drawDoc and returns the same pages in the same order.
        this.drawDocInternal.clear();
        Iterator<IDrawPage> iterator2 = tempDrawPages.iterator();
        while (iterator2.hasNext()) {
            IDrawPage page = iterator2.next();
            resultPages.add(page);
            this.drawDoc.add(page);
        }
        this.drawDoc.setNature(this.drawDocInternal.getNature());
        return resultPages;
    }

    private List<IDrawPage> processPagesInFillMode(List<IDrawPage> tempDrawPages, Paper containerPaper, int orientation, double[] margins) {
        // Each source page arrives wrapped in a DrawElementContainer placed on a sheet.
        List<IDrawPage> resultPages = this.movePageToLargerOne(tempDrawPages, containerPaper, orientation, margins);
        for (IDrawPage iDrawPage : resultPages) {
            for (IDrawElement iEle : iDrawPage.getDrawElements()) {
                // Flattening: each container on a sheet is removed and its child elements are
                // moved straight onto the sheet.
                if (!(iEle instanceof DrawElementContainer)) continue;
                iDrawPage.remove(iEle);
                IDrawElement[] iDrawElementArray = ((DrawElementContainer)iEle).getDrawElements();
                int n = iDrawElementArray.length;
                int n2 = 0;
                while (n2 < n) {
                    IDrawElement iDrawElement = iDrawElementArray[n2];
                    ((DrawElementContainer)iEle).remove(iDrawElement);
                    iDrawPage.add(iDrawElement);
                    ++n2;
                }
            }
            // Sheets are added to drawDoc only after flattening.
            this.drawDoc.add(iDrawPage);
        }
        this.drawDoc.setNature(this.drawDocInternal.getNature());
        return resultPages;
    }

    /**
     * Tiles pages onto sheets of containerPaper in a grid. Example: a 210x297 sheet with zero
     * margins and 105x148 pages gives 2 per row and 2 per column, with 105x148.5 cells. Returns
     * an empty list for null or empty input.
     */
    private List<IDrawPage> movePageToLargerOne(List<IDrawPage> tempDrawPages, Paper containerPaper, int orientation, double[] margins) {
        Paper largerPaper = new Paper();
        largerPaper.fromString(containerPaper.toString());
        // Orientation XG.HORIZONTAL swaps the container's width and height.
        if (orientation == XG.HORIZONTAL) {
            largerPaper.setWidth(containerPaper.getHeight());
            largerPaper.setHeight(containerPaper.getWidth());
        }
        ArrayList<IDrawPage> resultPages = new ArrayList<IDrawPage>();
        if (tempDrawPages != null && !tempDrawPages.isEmpty()) {
            IDrawPage page;
            // The first page's paper and orientation set the cell size for every page in the list.
            Paper originalPaper = tempDrawPages.get(0).getPaper();
            IDrawPage iDrawPage = tempDrawPages.get(0);
            // A vertical page uses the paper's width across and its height down; a horizontal page
            // swaps the two.
            double originalPaperWidth = iDrawPage.getOrientation() == XG.VERTICAL ? originalPaper.getWidth() : originalPaper.getHeight();
            iDrawPage = tempDrawPages.get(0);
            double originalPaperHeight = iDrawPage.getOrientation() == XG.HORIZONTAL ? originalPaper.getWidth() : originalPaper.getHeight();
            // The left and right margins narrow the usable width; the top and bottom ones shorten
            // the height. The X offset starts at the left margin and the Y offset at the top one.
            double largerWidth = largerPaper.getWidth() - margins[XG.MARGIN_LEFT] - margins[XG.MARGIN_RIGHT];
            int numberOfPagesPerRow = (int)(largerWidth / originalPaperWidth);
            double largerHeight = largerPaper.getHeight() - margins[XG.MARGIN_TOP] - margins[XG.MARGIN_BOTTOM];
            int numberOfPagesPerCol = (int)(largerHeight / originalPaperHeight);
            // At least one cell per row and column, so a page larger than the sheet still gets a
            // cell.
            if (numberOfPagesPerRow <= 0) {
                numberOfPagesPerRow = 1;
            }
            if (numberOfPagesPerCol <= 0) {
                numberOfPagesPerCol = 1;
            }
            double widthOfOneCell = largerWidth / numberOfPagesPerRow;
            double heightOfOneCell = largerHeight / numberOfPagesPerCol;
            String fillMode = (String)this.drawDoc.getProperty("ROW_LAYOUT_MODE");
            // In "ROW_LAYOUT_MODE_SEQUENCE" mode each cell is the page's own size, so pages pack
            // from the top-left margin. For example, on a 210-wide area with 100-wide pages, cells
            // are 100 wide instead of 105.
            if (!(StringUtil.isEmpty(fillMode) || !fillMode.equals("ROW_LAYOUT_MODE_SEQUENCE"))) {
                widthOfOneCell = originalPaperWidth;
                heightOfOneCell = originalPaperHeight;
            }
            if (this.nature == null) {
                this.nature = this.drawDoc.getNature();
            }
            IDrawObjectFactory factory = GraphicalFactoryManager.getDrawObjectFactory(this.nature);
            int count = 0;
            page = null;
            for (IDrawPage iDrawPage2 : tempDrawPages) {
                // count wraps at the cells per sheet, and a new sheet starts at 0. In a 2x2 grid
                // the fifth page gives 4 % 4 = 0 and opens a second sheet.
                count %= numberOfPagesPerCol * numberOfPagesPerRow;
                if (count == 0) {
                    page = (IDrawPage)factory.create("page");
                    page.setID(GUID.newGUID());
                    // The sheet keeps containerPaper's unswapped width and height, and the
                    // orientation is set on the page separately.
                    Paper paperForPage = new Paper(containerPaper.getName(), containerPaper.getSize(), containerPaper.getWidth(), containerPaper.getHeight());
                    page.setPaper(paperForPage);
                    page.setOrientation(orientation);
                    page.setMargins(margins);
                    resultPages.add(page);
                }
                // The column is count % perRow and the row is count / perRow. With 2 per row,
                // count 3 is column 1, row 1, at (left + cellWidth, top + cellHeight).
                double offsetX = margins[XG.MARGIN_LEFT] + (count % numberOfPagesPerRow) * widthOfOneCell;
                double offsetY = margins[XG.MARGIN_TOP] + (count / numberOfPagesPerRow) * heightOfOneCell;
                DrawElementContainer container = new DrawElementContainer();
                container.copyFromPage(iDrawPage2);
                container.setX(offsetX);
                container.setY(offsetY);
                page.add(container);
                ++count;
            }
            return resultPages;
        }
        return resultPages;
    }

    public ITemplateDocument getTemplateDocument() {
        // Requires templatePage to be set, which only the template constructor or setTemplatePage
        // does.
        return this.templatePage.getParent();
    }

    public ITemplatePage getTemplatePage() {
        return this.templatePage;
    }

    public void setTemplatePage(ITemplatePage templatePage) {
        this.templatePage = templatePage;
    }
}
