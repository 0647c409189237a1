/*
 * Draws a barcode draw object by stroking one line per logical bar in the object's color. plot
 * asks the inherited interactor whether to draw, and only then runs initialize, background, bars
 * and foreground in that order, always closing its monitor task. Bar positions are scaled by the
 * canvas provider's factors and shifted by its offset plus the plotter's own x and y.
 */
package com.cyvonia.xg.process.barcode.impl;

import com.cyvonia.xg.draw2d.Color;
import com.cyvonia.xg.draw2d.Pen;
import com.cyvonia.xg.process.IPaintContext;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.barcode.obj.BarcodeDrawObject;
import com.cyvonia.xg.process.barcode.obj.LogicBar;
import com.cyvonia.xg.process.impl.AbstractPlotter;

import java.util.Iterator;
import java.util.List;

public class BarcodePlotter extends AbstractPlotter 
{

	public void plot(IPaintContext paintContext, IProcessMonitor monitor)
	{
		BarcodeDrawObject drawObject = null;
		try
		{
			monitor.enter(this.getClass(), this.getClass().getSimpleName(), "plot");
			monitor.beginTask("执行条码绘图对象的绘图处理过程", 100);
			
			drawObject = (BarcodeDrawObject)element;
			
			// When adjustment returns false nothing is drawn, not even the background.
			if (interactor.adjustment(drawObject))
			{
				initialize();
				
				plotBackground();
				
				this.performPlot(drawObject);
				
				plotForeground();
			}
		} catch(Exception e){
			e.printStackTrace();
		} finally {
			monitor.finishTask();
			monitor.exit(this.getClass(), this.getClass().getSimpleName(), "plot");
		}
	}
	
	private void performPlot(BarcodeDrawObject drawObject)
	{
		Pen pen = graphics.getPen();
		
		pen.setColor(new Color(drawObject.getColor()));
		
		List<LogicBar> barCodeList = drawObject.getBarList();
		
	    double offsetX=drawObject.getBarcodeContainer().getOffsetX();
	    double offsetY=drawObject.getBarcodeContainer().getOffsetY();
	    
	    double scaleX=drawObject.getBarcodeContainer().getScaleX();
	    double scaleY=drawObject.getBarcodeContainer().getScaleY();


	    Iterator<LogicBar> it=barCodeList.iterator();
	    while(it.hasNext())
	    {
	    	LogicBar bar =it.next();
	   	    // A bar at least as tall as it is wide, square modules included, becomes a vertical
	   	    // stroke through its centre with a pen as wide as its scaled width; e.g. x 2, width 1,
	   	    // scaleX 3, offset 0 and plotter x 10 give lineX 17.5 and width 3, covering 16 to 19.
	   	    // A wider bar becomes a horizontal stroke along its middle in the same way.
	   	    if(bar.getHeight()>=bar.getWidth()){//一维码
	    		pen.setWidth(bar.getWidth()*scaleX);
	    		double lineX=offsetX+this.x+(bar.getX()+bar.getWidth()/2.0)*scaleX;
	    		double startY=offsetY+this.y+bar.getY()*scaleY;
	    		double endY=startY+bar.getHeight()*scaleY;
	    		graphics.drawLine(lineX, startY, lineX, endY);
	    	}else{//二维码
	    		
	    		//取中轴进行条线化
	    		//计算线的宽
	    		pen.setWidth(bar.getHeight()*scaleY);
	    		double lineY=offsetY+this.y+scaleY*(bar.getY()+bar.getHeight()/2.0);
	    		//起点x坐标
	    		double startX=offsetX+this.x+scaleX*bar.getX();
	    		//终点x坐标
	    		double endX=startX+bar.getWidth()*scaleX;
	    		graphics.drawLine(startX,lineY,endX,lineY);
	    	}
	    	
	    }
	}
}
