/*
 * Wraps a generic incident of the "normal" kind in a typed subclass, chosen by its data string,
 * and gives those subclasses shared readers for the argument map. convert checks the kind and
 * returns an incident that is already typed unchanged. Otherwise it copies kind, target, data and
 * arguments into the matching subclass, together with a length unit. Subclass getters read
 * arguments through the typed helpers, which return a default when the map or the key is missing.
 * Measure reads also pass through intransfer, which converts pixel values with the length unit
 * when one is set.
 */
package com.cyvonia.xg.gef.incidents;

import com.cyvonia.xg.gef.IEditPartIncidnet;
import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xlib.measure.ILengthUnit;

import java.util.Map;

/**
 * “普通”事件分类的抽象事件。
 */
public abstract class AbstractNormalIncident extends Incident implements IEditPartIncidnet {

	/**
	 * Unit used by intransfer to convert pixel arguments; when it is null, values pass through
	 * unconverted.
	 */
	private ILengthUnit lengthunit;
	
	/**
	 * Picks the subclass by comparing incident.data with each subclass TYPE constant in turn, and
	 * the three bendpoint names all map to BendpointIncident. It throws IllegalArgumentException
	 * when the kind is not "normal" or when the data matches no name, and a null data also ends in
	 * that exception.
	 */
	public static AbstractNormalIncident convert(Incident incident, ILengthUnit lengthunit) {
		if(!incident.kind.equals("normal")) {
			throw new IllegalArgumentException("事件分类不是普通事件，无法转换");
		}
		
		// An incident that is already typed is returned as it is, and the lengthunit passed here
		// is not applied to it.
		if(incident instanceof AbstractNormalIncident) {
			return (AbstractNormalIncident)incident;
		}
		
		if(ConnectionCreateIncident.TYPE.equals(incident.data)) {
			return new ConnectionCreateIncident(incident, lengthunit);
		} else if(ReconnectSourceIncident.TYPE.equals(incident.data)) {
			return new ReconnectSourceIncident(incident, lengthunit);
		} else if(ReconnectTargetIncident.TYPE.equals(incident.data)) {
			return new ReconnectTargetIncident(incident, lengthunit);
		} else if (BendpointIncident.TYPE_CREATE.equals(incident.data) ||
					BendpointIncident.TYPE_DELETE.equals(incident.data) ||
					BendpointIncident.TYPE_MOVE.equals(incident.data)) {
			return new BendpointIncident(incident, lengthunit);
		} else if(CreateIncident.TYPE.equals(incident.data)) {
			return new CreateIncident(incident, lengthunit);
		} else if(CreateWithConnectionIncident.TYPE.equals(incident.data)) {
			return new CreateWithConnectionIncident(incident, lengthunit);
		} else if(ResizeChildrenIncident.TYPE.equals(incident.data)) {
			return new ResizeChildrenIncident(incident, lengthunit);
		} else if(LazyLoadIncident.TYPE.equals(incident.data)) {
			return new LazyLoadIncident(incident, lengthunit);
		} else if(EndpointIncident.TYPE.equals(incident.data)) {
			return new EndpointIncident(incident, lengthunit);
		} else if(CreateFreelineIncident.TYPE.equals(incident.data)) {
			return new CreateFreelineIncident(incident, lengthunit);
		} else if(MoveFreelineIncident.TYPE.equals(incident.data)) {
			return new MoveFreelineIncident(incident, lengthunit);
		}else {
			throw new IllegalArgumentException("普通事件的类型未知（" + incident.data + "），无法转换");
		}
	}

	/**
	 * 构造函数。
	 * <p>
	 * @param inc 用于复制的基本事件
	 */
	public AbstractNormalIncident(Incident inc, ILengthUnit lengthunit) {
		super(inc.kind, inc.target, inc.data, inc.arguments);
		this.lengthunit = lengthunit;
	}
	
	/**
	 * 构造函数。
	 * <p>
	 * @param target 事件目标
	 * @param data 事件附带的数据名
	 * @param arguments 事件参数表
	 */
	public AbstractNormalIncident (String kind, String target, String data, Map<String, Object> arguments, ILengthUnit lengthunit) {
		super(kind, target, data, arguments);
		this.lengthunit = lengthunit;
	}
	
	 /**
     * 获取事件参数
     * @throws NumberFormatException 如果参数不是数值
     * */
    protected int getArgumentAsInteger(String arg, int defaultValue) {
    	// A String value is parsed as a double and then truncated by intValue, so "3.7" gives 3
    	// and "-2.5" gives -2. A missing key, or a value that is neither a Number nor a String,
    	// gives the default. An unparseable string throws NumberFormatException.
    	if(arguments == null) {
    		return defaultValue;    		
    	}
    	Object argValue = arguments.get(arg);
    	Number idx = null;
    	if(argValue instanceof Number) {
    		idx = (Number)argValue;
    	} else if(argValue instanceof String) {
    		idx = Double.parseDouble((String)argValue);
    	}else {
    		return defaultValue;
    	}
    	return idx.intValue();
    }
    
    /**
     * Same lookup rules as the integer reader, but without truncation, so "2.5" gives 2.5.
     */
    protected double getArgumentAsDouble(String arg, double defaultValue) {
    	if(arguments == null) {
    		return defaultValue;    		
    	}
    	Object argValue = arguments.get(arg);
    	Number value = null;
    	if(argValue instanceof Number) {
    		value = (Number)argValue;
    	} else if(argValue instanceof String) {
    		value = Double.parseDouble((String)argValue);
    	}else {
    		return defaultValue;
    	}
    	return value.doubleValue();
    }
    
    /**
     * Like getArgumentAsDouble, but the parsed value goes through intransfer. The default is
     * returned as given and is not converted.
     */
    protected double getArgumentAsMeasure(String arg, double defaultValue) {
    	if(arguments == null) {
    		return defaultValue;    		
    	}
    	Object argValue = arguments.get(arg);
    	Number value = null;
    	if(argValue instanceof Number) {
    		value = (Number)argValue;
    	} else if(argValue instanceof String) {
    		value = Double.parseDouble((String)argValue);
    	}else {
    		return defaultValue;
    	}
    	return intransfer(value.doubleValue());
    }
    
    /**
     * Converts a pixel value into the configured unit with fromPixel; with no unit, d is returned
     * unchanged.
     */
    protected double intransfer(double d){
    	if(lengthunit!=null){
    		return lengthunit.fromPixel(d);
    	}else{
    		return d;
    	}
    }
    
    /**
     * Any non-null value is returned through toString, so the number 5 becomes "5". A missing key
     * or a null value gives the default.
     */
    protected String getArgumentAsString(String arg, String defaultValue) {
    	if(arguments == null) {
    		return defaultValue;    		
    	}
    	Object argValue = arguments.get(arg);
    	if(argValue != null) {
    		return argValue.toString();
    	} else {
    		return defaultValue;
    	}
    }

	/**
	 * data holds the type name that convert matched on, such as "connCreate".
	 */
	@Override
	public String getType() {
		return data;
	}

	@Override
	public String getTarget() {
		return target;
	}

}
