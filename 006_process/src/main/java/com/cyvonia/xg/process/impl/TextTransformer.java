/*
 * Turns one text template element into text draw objects, one for each page container the element
 * may draw on. prepare, which must run before transform, does the superclass setup and fetches the
 * content bound to the element. transform falls back to the template's own text when no content
 * was bound, wraps it when the template asks for auto-wrap, then creates, places and has the
 * interactor vet one draw object per in-scope container. initialize copies the template's text
 * settings onto each new draw object.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.draw2d.Font;
import com.cyvonia.xg.draw2d.FontMetrics;
import com.cyvonia.xg.draw2d.XG;
import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawElementContainer;
import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IPaginateContext;
import com.cyvonia.xg.process.IPaginateInteractor;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplateObject;
import com.cyvonia.xg.process.obj.TextDrawObject;
import com.cyvonia.xg.process.obj.TextTemplateObject;
import com.cyvonia.xg.process.util.TextureUtil;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本模板对象的转化处理类<br>
 */
public class TextTransformer extends AbstractTransformer {
	/**
	 * Shared by all instances and incremented on every initialize call, so each draw object built
	 * in the running process gets a distinct ID suffix.
	 */
	private static int count = 0;
	/**
	 * Content from the data source; null means nothing was bound, and transform then stores the
	 * template text here, so later calls reuse it.
	 */
	private String content;

	@Override
	public void prepare(ITemplateElement<?> element, IPaginateInteractor interactor, IPaginateContext context) {
		super.prepare(element, interactor, context);
		content = interactor.getDataSource((TextTemplateObject) element);
	}

    @Override
	public List<IDrawElement> transform(IPaginateContext context, IProcessMonitor monitor) {
        try {
            monitor.enter(this.getClass(), this.getClass().getSimpleName(), "transform");
            monitor.beginTask("执行文本模板对象的转化处理过程", 100.0D);
            List<IDrawElement> results = new ArrayList<>();
            TextTemplateObject tmplText = (TextTemplateObject) this.element;
            if (this.content == null) {
                this.content = tmplText.getContent();
                monitor.debug(0, "文本转化过程无数据源，使用模板中的文本内容：[" + this.content + "]", this);
            }
            String wrapedContent = this.content;
            if (tmplText.isAutoWrap()) {
                // The font is cloned so that resizing it for measuring leaves the template's font
                // unchanged; its size is converted from points into the default length unit before
                // metrics are taken.
                Font font = tmplText.getFont().clone();
                font.setSize(XG.DEFAULT_LENGTH_UNIT.fromPoint(font.getSize()));
                boolean isHorizontal = tmplText.getOrientation() == XG.LEFT_TO_RIGHT;
                // Orientation LEFT_TO_RIGHT wraps against the available width; any other value wraps against
                // the available height.
                double wrappedLength = tmplText.getOrientation() == XG.LEFT_TO_RIGHT
                        ? TextureUtil.getAvailableWidth(tmplText)
						: TextureUtil.getAvailableHeight(tmplText);
                wrapedContent = TextureUtil.autoWrap(this.content, wrappedLength, FontMetrics.getMetrics(font),
                        isHorizontal);
                monitor.debug(0, "文本自动折行，折行结果：[" + wrapedContent + "]", this);
            }
            IDrawElementContainer[] drawContainers = this.paginater.getDrawContainers();
            // Container index i is passed on as page accumulated count + i; for example, with 4
            // earlier pages, container 1 is checked as page 5 for both scope and adjustment.
            for (int index = 0; index < drawContainers.length; ++index) {
				if (this.interactor.isWithinDrawScope(this.element, this.paginater.getAccumulatePageCount() + index)) {
                    TextDrawObject text = (TextDrawObject) context.createDrawObject(this.element.getKind());
                    this.initialize(this.element, text);
                    text.setContent(wrapedContent);
                    // The object is added to its container and to the results before adjustment,
                    // so the interactor sees it in place; a false answer undoes both steps.
                    drawContainers[index].add(text);
                    results.add(text);
					if (!this.interactor.adjustment(this.element, text,
                            this.paginater.getAccumulatePageCount() + index)) {
						drawContainers[index].remove(text);
						results.remove(text);
					}
				}
			}
			return results;
        } catch (Exception e) {
            // On any failure the stack trace is reported and null, not an empty list, is returned,
            // so callers must handle both.
            XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
            return null;
        } finally {
			// Runs on success and on failure alike, which keeps beginTask/finishTask and
			// enter/exit paired on the monitor.
			monitor.finishTask();
			monitor.exit(getClass(), getClass().getSimpleName(), "transform");
		}
	}

    @Override
	protected void initialize(ITemplateObject source, IDrawObject target) {
		super.initialize(source, target);
        TextTemplateObject sText = (TextTemplateObject) source;
        TextDrawObject tText = (TextDrawObject) target;
        // The ID is the template ID plus the counter: template "t1" with counter 5 gives "t1_5"
        // and leaves the counter at 6.
        tText.setID(String.valueOf(sText.getID()) + "_" + (count++));
        // The font is cloned, so draw objects share no font instance with the template or with
        // each other.
        tText.setFont(sText.getFont().clone());
        tText.setArgle(sText.getArgle());
        tText.setIndent(sText.getIndent());
        tText.setCharSet(sText.getCharSet());
        tText.setOffsetX(sText.getOffsetX());
        tText.setOffsetY(sText.getOffsetY());
        tText.setAutoSize(sText.isAutoSize());
        tText.setAutoWrap(sText.isAutoWrap());
        tText.setLineSpace(sText.getLineSpace());
        tText.setLetterSpace(sText.getLetterSpace());
        tText.setOrientation(sText.getOrientation());
        tText.setHorizonAlignment(sText.getHorizonAlignment());
        tText.setVerticalAlignment(sText.getVerticalAlignment());
        tText.setInsets(sText.getInsets());
	}

}
