/*
 * Extends the graphical device contract with print control: page-range queries, a replaceable page
 * drawer, keyed properties, and calls that start a new page, flush or abort.
 */
package com.cyvonia.xg.draw2d;

/**
 * 打印设备接口
 */
public interface IPrintDevice extends IGraphicalDevice {

	public boolean abort();

	public void flush();

	public IPageDrawer getPageDrawer();

	public int getPrintRange();
	
	public int getPrinterState();
	
	public int[] getSelectedPageIndexes();

	public int getFromPage();

	public Object getProperty(int key);

	public int getToPage();

	public boolean newPage();

	public void setPageDrawer(IPageDrawer pageDrawer);

	public void setProperty(int key, Object value);
}
