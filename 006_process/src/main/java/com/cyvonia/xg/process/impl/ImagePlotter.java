/*
 * Draws an image element. After the shared frame and background steps it looks up the image
 * resource named by the element in the owning document and draws it at the client-area origin.
 */
package com.cyvonia.xg.process.impl;

import com.cyvonia.xg.draw2d.Image;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.obj.ImageDrawObject;
import com.cyvonia.xg.process.util.ProcessUtil;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.utils.ExceptionUtils;

/**
 * 图片绘图对象绘图器。
 *
 */
public class ImagePlotter extends AbstractPlotter {
	@Override
	public void plot(IPaintContext context, IProcessMonitor monitor) {
		try {
			monitor.enter(getClass(), getClass().getSimpleName(), "plot");
			monitor.beginTask("执行图片绘图对象的绘图处理过程", 100D);
			ImageDrawObject drawImage = (ImageDrawObject)element;

			// A rejected element is skipped entirely, while the finally block still closes the
			// monitor task.
			if (interactor.adjustment(drawImage)) {
				initialize();
				plotBackground();
				performPlot(drawImage);
				plotForeground();
			}
		} catch (Exception e) {
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
		} finally {
			monitor.finishTask();
			monitor.exit(getClass(), getClass().getSimpleName(), "plot");
		}
	}

	/**
	 * 执行绘图处理。
	 *
	 * @param drawImage 图片绘图对象。
	 */
	private void performPlot(ImageDrawObject drawImage) {
		IResourceManager resManager = ProcessUtil.getGraphicalDocument(drawImage).getResourceManager();
		IResource imgRes = resManager.getResource(drawImage.getImageId());

		// An image id with no matching resource draws no picture, but the background and
		// foreground are still painted.
		if (imgRes != null) {
			Image image = new Image(imgRes);
			image.setBitsPerPixel(drawImage.getBitsPerPixel());
			image.setPaddingType(drawImage.getPaddingType());
			// The image is given the client area's width and height before it is drawn.
			image.setWidth(drawImage.getClientArea().getWidth());
			image.setHeight(drawImage.getClientArea().getHeight());
			graphics.drawImage(image, x, y);
		}
	}
}
