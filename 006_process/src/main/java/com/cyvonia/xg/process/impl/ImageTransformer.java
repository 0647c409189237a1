/*
 * Creates image draw objects from an image template for each page the template's draw scope
 * covers, and copies the referenced image resource into the draw document. Each object is attached
 * to its page container before the interactor's adjustment runs, then detached if the adjustment
 * rejects it. The page number checked is the paginater's accumulated page count plus the container
 * index.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawElementContainer;
import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IPaginateContext;
import com.cyvonia.xg.process.IPaginateInteractor;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.ITemplateElement;
import com.cyvonia.xg.process.ITemplateObject;
import com.cyvonia.xg.process.obj.ImageDrawObject;
import com.cyvonia.xg.process.obj.ImageTemplateObject;
import com.cyvonia.xg.process.util.ProcessUtil;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片模板对象转化器。
 *
 */
public class ImageTransformer extends AbstractTransformer {
	/**
	 * 生成标识码的计数器。
	 */
	private static int count = 0;

	/**
	 * 表示图片二进制数据。
	 */
	private Byte[] bytes;

	@Override
	public void prepare(ITemplateElement<?> element, IPaginateInteractor interactor, IPaginateContext context) {
		super.prepare(element, interactor, context);
		// The image data source is fetched once per prepare, before any transform call.
		bytes = interactor.getDataSource((ImageTemplateObject)element);
	}

	@Override
	public List<IDrawElement> transform(IPaginateContext context, IProcessMonitor monitor) {
		try {
			monitor.enter(getClass(), getClass().getSimpleName(), "transform");
			monitor.beginTask("执行图片模板对象的转化处理过程", 100D);
			List<IDrawElement> results = new ArrayList<IDrawElement>();
			IDrawElementContainer[] drawContainers = paginater.getDrawContainers();

			for (int index = 0; index < drawContainers.length; index++) {
				// With an accumulated count of 4, container index 1 is checked as page 5.
				if (interactor.isWithinDrawScope(element, paginater.getAccumulatePageCount() + index)) {
					ImageDrawObject image = (ImageDrawObject)context.createDrawObject(element.getKind());
					initialize(element, image);
					drawContainers[index].add(image);
					results.add(image);

					if (!interactor.adjustment(element, image, paginater.getAccumulatePageCount() + index)) {
						drawContainers[index].remove(image);
						results.remove(image);
						continue;
					}

					// Only a kept image has its resource copied; a rejected one has left the document.
					storeResource((ImageTemplateObject)element, image);
				}
			}

			return results;
		} catch (Exception e) {
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
		} finally {
			monitor.finishTask();
			monitor.exit(getClass(), getClass().getSimpleName(), "transform");
		}

		// Reached only after an exception has been reported, so callers get null rather than a
		// partial list.
		return null;
	}

	@Override
	protected void initialize(ITemplateObject source, IDrawObject target) {
		super.initialize(source, target);
		ImageTemplateObject sImage = (ImageTemplateObject)source;
		ImageDrawObject tImage = (ImageDrawObject)target;
		tImage.setID(new StringBuilder().append(sImage.getID()).append("_").append(count++).toString());
		tImage.setBitsPerPixel(sImage.getBitsPerPixel());
		tImage.setImageId(sImage.getImageId());
		tImage.setPaddingType(sImage.getPaddingType());
		tImage.setScaleLocked(sImage.isScaleLocked());
	}

	/**
	 * 保存模板图片的资源数据。
	 *
	 * @param tmplImage 模板图片对象。
	 * @param drawImage 绘图图片对象。
	 */
	private void storeResource(ImageTemplateObject tmplImage, ImageDrawObject drawImage) {
		IResourceManager tRes = ProcessUtil.getGraphicalDocument(tmplImage).getResourceManager();
		IResourceManager dRes = ProcessUtil.getGraphicalDocument(drawImage).getResourceManager();
		IResource img = tRes.getResource(tmplImage.getImageId());

		// The copy is keyed by resource name, so an image repeated on many pages or templates is
		// stored in the draw document only once.
		if ((img != null) && (dRes.getResource(img.getName()) == null)) {
			IResource newRes = dRes.createResource(2, img.getName(), img.getLocal(), img.getBytes());

			for (String name : img.getPropertyNames()) {
				newRes.setProperty(name, img.getProperty(name));
			}
		}
	}
}
