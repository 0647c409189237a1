/*
 * On a "lzld" incident, reloads the edit part's data at once during the call. It always returns
 * null, so no incident produces a command.
 */
package com.cyvonia.xg.gef.handlers;

import com.cyvonia.xg.gef.IEditHandler;
import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartIncidnet;
import com.cyvonia.xlib.ICommand;

public class LazyLoadHandler implements IEditHandler {
	
	/* (non-Javadoc)
	 * @see com.cyvonia.xg.gef.IEditHandler#getCommand(com.cyvonia.xg.gef.IEditPart, com.cyvonia.xg.gef.IEditPartIncidnet)
	 */
	public ICommand getCommand(IEditPart editPart,
			IEditPartIncidnet incidnet) {
		if ("lzld".equals(incidnet.getType())) {
			editPart.reloadData();
		}
		return null;
	}

}
