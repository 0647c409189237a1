/*
 * Turns one barcode template object into draw objects, at most one per draw container of the
 * current pagination, for each container whose page falls in the template's draw scope. Every draw
 * object copies the template's settings and is generated once. It is added to its container and to
 * the returned list, and is taken out of both again if the interactor's adjustment rejects it. Any
 * exception yields null instead of a list.
 */
package com.cyvonia.xg.process.barcode.impl;

import com.cyvonia.xg.process.IDrawElement;
import com.cyvonia.xg.process.IDrawElementContainer;
import com.cyvonia.xg.process.IDrawObject;
import com.cyvonia.xg.process.IPaginateContext;
import com.cyvonia.xg.process.IProcessMonitor;
import com.cyvonia.xg.process.ITemplateObject;
import com.cyvonia.xg.process.barcode.internal.BarcodeCanvasProvider;
import com.cyvonia.xg.process.barcode.obj.BarcodeDrawObject;
import com.cyvonia.xg.process.barcode.obj.BarcodeTemplateObject;
import com.cyvonia.xg.process.impl.AbstractTransformer;

import java.util.ArrayList;
import java.util.List;

public class BarcodeTransformer extends AbstractTransformer
{
	/**
	 * Shared by all instances and never reset, so draw objects from one template get different
	 * IDs, e.g. template ID "b1" yields "b1_0" and then "b1_1".
	 */
	private static int count = 0;
	
	public List<IDrawElement> transform(IPaginateContext paginateContext, IProcessMonitor monitor)
	{
		BarcodeDrawObject drawObject = null;
		
		try
		{
			monitor.enter(this.getClass(), this.getClass().getSimpleName(), "transform");
			monitor.beginTask("执行条码模板对象的转化处理过程", 100);
			
			List<IDrawElement> list = new ArrayList<IDrawElement>();
			
			IDrawElementContainer[] containters = paginater.getDrawContainers();
			
			for(int i=0; i<containters.length; i++)
			{
				// The page number is the count of pages already paginated plus this container's
				// index, e.g. 4 earlier pages and container 1 give page 5.
				if (interactor.isWithinDrawScope(element, paginater.getAccumulatePageCount() + i))
				{					
					drawObject = (BarcodeDrawObject)paginateContext.createDrawObject(element.getKind());
					
					this.initialize(element, drawObject);
					
					containters[i].add(drawObject);
					
					list.add(drawObject);
			
					if (interactor.adjustment(element, drawObject, paginater.getAccumulatePageCount() + i) == false)
					{
						containters[i].remove(drawObject);
						list.remove(drawObject);
					}
				}
			}
			
			return list;
		} catch(Exception e){
			e.printStackTrace();
			return null;
		} finally {
			monitor.finishTask();
			monitor.exit(this.getClass(), this.getClass().getSimpleName(), "transform");
		}
	}
		
	@Override
	protected void initialize(ITemplateObject templateObject, IDrawObject drawObject)
	{
		super.initialize(templateObject, drawObject);
		
		BarcodeTemplateObject src = (BarcodeTemplateObject)templateObject;
		BarcodeDrawObject trg = (BarcodeDrawObject)drawObject;
		
		// Each draw object gets its own new canvas provider, taking only the orientation from the
		// template.
		trg.setBarcodeContainer(new BarcodeCanvasProvider(src.getBarcodeContainer().getOrientation()));
	
		trg.setID(src.getID()+"_"+(count++));
		
		trg.setColor(src.getColor());
		
		trg.setCode(src.getCodeType(), src.getCodeMessage());
		trg.setScaleLocked(src.isScaleLocked());
		// The barcode is generated once, after type, message and scale lock are all set.
		trg.generateBarcode();
	}
}
