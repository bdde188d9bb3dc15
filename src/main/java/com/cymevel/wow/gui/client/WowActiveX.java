/*
 * Lets string-based callers read, write and invoke members of a subclass by name, using reflection
 * over its public methods. Property names are matched case-insensitively against get/set methods,
 * and against get_/set_ methods for indexed properties whose leading parameters are int or short
 * indices. String values pass through convertValue to the target parameter type before each call.
 * executeMethod applies the same matching to any method, trying each same-named overload with the
 * right arity until its arguments convert. A single optional listener receives WowActiveXEvent
 * objects through fireEvent.
 */
package com.cymevel.wow.gui.client;

import com.veltera.gui.IsguiUtility;
import com.cymevel.wow.WowSystem;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.lang.reflect.Method;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Base64;
import java.util.EventListener;
import java.util.EventObject;
import java.util.StringTokenizer;

import javax.swing.JComponent;

public class WowActiveX extends JComponent {
	public static class WowActiveXEvent extends EventObject {
		/**
		 * Besides its source, the event carries only this integer id.
		 */
		int eventId;
		/**
		 * @param source
		 * @param eventId
		 */
		public WowActiveXEvent(Object source,int eventId) {
			super(source);
			this.eventId=eventId;
		}
		/**
		 * @return
		 */
		public int getEventId() {
			return eventId;
		}
	}
	/**
	 * Property not found exception class
	 *
	 */
	public static class PropertyNotFoundException extends Exception {
		/**
		 * @param propName
		 */
		public PropertyNotFoundException(String propName) {
			super(propName);
		}
	}
	/**
	 * Method not found exception class
	 *
	 */
	public static class MethodNotFoundException extends Exception {
		/**
		 * @param methodName
		 * @param args
		 */
		private static String msg(String methodName,String[] args) {
			// Builds a signature-like message, e.g. method "Play" with args {"1","x"} gives
			// "Play(1,x)".
			String m=methodName;
			m+='(';
			for(int i=0;i<args.length;i++) {
				if (i>0) m+=',';
				m+=args[i];
			}
			m+=')';
			return m;
		}
		/**
		 * @param methodName
		 * @param args
		 */
		public MethodNotFoundException(String methodName,String[] args) {
			super(msg(methodName,args));
		}
	}
	public static interface WowActiveXListener extends EventListener {
		/**
		 * @param event
		 */
		void activeXEvent(WowActiveXEvent event);
	}
	/**
	 * Localized short date format in the default locale, used only to parse LocalDateTime values
	 * in convertValue.
	 */
	private static final DateTimeFormatter dtf=DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
	private WowActiveXListener listener;
	public WowActiveXListener getListener() {
		return listener;
	}
	/**
	 * @param listener
	 */
	public void setListener(WowActiveXListener listener) {
		this.listener = listener;
	}
	/**
	 * @param event
	 */
	protected void fireEvent(WowActiveXEvent event) {
		// There is only one listener slot; setting a new one replaces the old, and while it is
		// null events are dropped.
		if (listener!=null) 
			listener.activeXEvent(event);
	}
	/**
	 * @param pts
	 * @param len
	 * @return
	 */
	private static boolean checkIndexes(Class[] pts,int len) {
		// The first len parameters must be primitive int or short; boxed Integer or Short
		// parameters make the method fail to match.
		for(int i=0;i<len;i++) {
			if (pts[i]!=Integer.TYPE && pts[i]!=Short.TYPE)
				return false;
		}
		return true;
	}
	/**
	 * @param propName
	 * @param indexCount
	 * @param paramType
	 * @return
	 */
    private Method findSetIndexMethod(String propName,int indexCount,Class paramType) {
    	// Matches "set_"+propName ignoring case, so "Cell" finds set_cell. The method must return
    	// void and take indexCount indices followed by one value; a null paramType accepts any
    	// value type. The first match in getMethods() order wins, and that order is not specified.
    	String methodName="set_"+propName;
    	
		for (Method m:getClass().getMethods()) {
			Class[] pt;
			if (m.getName().equalsIgnoreCase(methodName) &&
					m.getReturnType()==Void.TYPE &&
					(pt=m.getParameterTypes()).length==indexCount+1 &&
					(paramType==null || paramType==pt[indexCount]) && 
					checkIndexes(pt, pt.length-1)) {
				return m;
			}
		}
		return null;
    }
    /**
     * @param params
     * @param pt
     * @param idxs
     */
    private static void getIndexes(Object[] params,Class[] pt,int[] idxs) {
    	// Only the first idxs.length slots are filled, each boxed to match its parameter;
    	// narrowing to short wraps, so 70000 becomes 4464.
    	for(int i=0;i<idxs.length;i++) {
    		if (pt[i]==Integer.TYPE)
    			params[i]=Integer.valueOf(idxs[i]);
    		else
    			params[i]=Short.valueOf((short)idxs[i]);
    	}
    }
	/**
	 * @param propName
	 * @param value
	 * @param idxs
	 */
	public void setIndexProp(String propName, String value,int[] idxs) {
		// If no setter matches, the call does nothing; an exception from convertValue is outside
		// the try and reaches the caller.
		Method setInMethod=findSetIndexMethod(propName, idxs.length, null);
		if (setInMethod!=null) {
			Class[] pt=setInMethod.getParameterTypes();
			Object[] params=new Object[pt.length];
			getIndexes(params, pt, idxs);
			// The converted value goes into the slot right after the indices.
			params[idxs.length]=convertValue(value, pt[idxs.length]);
			try {
				setInMethod.invoke(this, params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * @param <T>
	 * @param propName
	 * @param value
	 * @param idxs
	 * @param type
	 */
	public <T> void setIndexProp(String propName, T value,int[] idxs,Class<T> type) {
		// type must be the exact parameter class, e.g. int.class rather than Integer.class for a
		// primitive value.
		Method setInMethod=findSetIndexMethod(propName, idxs.length, type);
		if (setInMethod!=null) {
			Class[] pt=setInMethod.getParameterTypes();
			Object[] params=new Object[pt.length];
			getIndexes(params, pt, idxs);
			params[idxs.length]=value;
			try {
				setInMethod.invoke(this, params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * @param propName
	 * @param indexCount
	 * @param retType
	 * @return
	 */
	private Method findGetIndexMethod(String propName,int indexCount,Class retType) {
    	String methodName="get_"+propName;
    	
		for (Method m:getClass().getMethods()) {
			Class[] pt;
			if (m.getName().equalsIgnoreCase(methodName) &&
					(pt=m.getParameterTypes()).length==indexCount &&
					checkIndexes(pt, pt.length)) {
				// A null retType accepts any getter that does not return void.
				if (retType!=null) {
					if (retType==m.getReturnType()) {
						return m;
					}
				} else if (m.getReturnType()!=Void.TYPE) {
					return m;
				}
			}
		}
		return null;
    }
	/**
	 * @param propName
	 * @param idxs
	 * @return
	 */
	public String getIndexProp(String propName,int[] idxs) {
		Method getInMethod=findGetIndexMethod(propName, idxs.length, null);
		if (getInMethod!=null) {
			Class[] pt=getInMethod.getParameterTypes();
			Object[] params=new Object[pt.length];
			getIndexes(params, pt, idxs);
			try {
				Object ret=getInMethod.invoke(this, params);
				return WowSystem.convertGetValue(ret, getInMethod.getReturnType());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returns an empty string both when no getter matches and when the call fails, unlike the
		// typed variant, which throws PropertyNotFoundException.
		return "";
	}
	/**
	 * @param <T>
	 * @param propName
	 * @param idxs
	 * @param type
	 * @return
	 * @throws PropertyNotFoundException
	 */
	@SuppressWarnings("unchecked")
	public <T> T getIndexProp(String propName,int[] idxs,Class<T> type) throws PropertyNotFoundException {
		Method getInMethod=findGetIndexMethod(propName, idxs.length, type);
		if (getInMethod!=null) {
			Class[] pt=getInMethod.getParameterTypes();
			Object[] params=new Object[pt.length];
			getIndexes(params, pt, idxs);
			try {
				return (T)getInMethod.invoke(this, params);
			} catch (Exception e) {
				// Invocation failures give null; only a missing getter throws.
				return null;
			}
		}
		throw new PropertyNotFoundException(propName);
	}
    /**
     * @param propName
     * @return
     */
    public String getProp(String propName) throws PropertyNotFoundException {
    	//check for getXXX or XXX method
    	Method getMethod=findGetMethod(propName, null);
    	if (getMethod!=null) {
			try {
				Object ret=getMethod.invoke(this);
				// A null result becomes "", and the value is rendered with toString rather than
				// WowSystem.convertGetValue.
				return (ret!=null)?ret.toString():"";
			} catch (Exception e) {
				e.printStackTrace();
			}
    	} else {
    		throw new PropertyNotFoundException(propName);
    	}
    	return "";
    }
    /**
     * 
     * @param <T>
     * @param propName
     * @param type
     * @return
     * @throws PropertyNotFoundException
     */
    @SuppressWarnings("unchecked")
    public <T> T getProp(String propName,Class<T> type) throws PropertyNotFoundException {
    	Method getMethod=findGetMethod(propName, type);
    	
    	if (getMethod!=null) {
			try {
				return (T)getMethod.invoke(this);
			} catch (Exception e) {
				return null;
			}
    	}
    	throw new PropertyNotFoundException(propName);
    }
    /**
     * @param propName
     * @param propValue
     */
    public void setProp(String propName,String propValue) throws PropertyNotFoundException {
    	Method setMethod=findSetMethod(propName, null);
    	if (setMethod!=null) {
			try {
				// The conversion target is the found setter's single parameter type; conversion
				// errors here are caught and printed like invocation errors.
				setMethod.invoke(this,convertValue(propValue, setMethod.getParameterTypes()[0]));
			} catch (Exception e) {
				e.printStackTrace();
			}
    	} else {
    		throw new PropertyNotFoundException(propName);
    	}
    }
    /**
     * @param <T>
     * @param propName
     * @param propValue
     * @param type
     * @throws PropertyNotFoundException
     */
    public <T> void setProp(String propName,T propValue,Class<T> type) throws PropertyNotFoundException {
    	Method setMethod=findSetMethod(propName, type);
    	if (setMethod!=null) {
			try {
				setMethod.invoke(this,propValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
    	} else {
    		throw new PropertyNotFoundException(propName);
    	}
    }
	/**
	 * @param methodName
	 * @param args
	 * @return
	 */
	public String executeMethod(String methodName,String[] args)  throws MethodNotFoundException {
		for (Method m:getClass().getMethods()) {
			Class[] pt;
			// Names match ignoring case and only by argument count; overloads are tried in
			// getMethods() order.
			if (m.getName().equalsIgnoreCase(methodName) &&
					(pt=m.getParameterTypes()).length==args.length) {
				Object[] params=new Object[args.length];
				//try to convert params
				try {
					for(int i=0;i<params.length;i++)
						params[i]=convertValue(args[i], pt[i]);
				} catch(IllegalArgumentException ex) {
					// An argument that fails to convert with IllegalArgumentException
					// (NumberFormatException included, e.g. "abc" for int) skips to the next
					// candidate.
					continue;
				}
				//call method
				try {
					Object ret=m.invoke(this, params);
					return (ret!=null)?ret.toString():"";
				} catch (Exception e) {
					e.printStackTrace();
					// Once a candidate is invoked, a failure ends the search with "" instead of
					// trying other overloads.
					return "";
				}
			}
		}
		// Reached only when no candidate's arguments all convert.
		throw new MethodNotFoundException(methodName,args);
	}
	/**
	 * @param propName
	 * @param paramType
	 * @return
	 */
	private Method findSetMethod(String propName,Class paramType) {
    	// No underscore here, and unlike the indexed lookup the return type is not checked.
    	String methodName="set"+propName;
    	
		for (Method m:getClass().getMethods()) {
			Class[] pt;
			if (m.getName().equalsIgnoreCase(methodName) &&
					(pt=m.getParameterTypes()).length==1 &&
					(paramType==null || paramType==pt[0])) {
				return m;
			}
		}
		return null;
    }
    /**
     * 
     * @param propName
     * @param retType
     * @return
     */
    private Method findGetMethod(String propName,Class retType) {
		Method getMethod=null;
    	String methodName="get"+propName;

    	for (Method m:getClass().getMethods()) {
			if (m.getName().equalsIgnoreCase(methodName) && m.getParameterTypes().length==0 ) {
				if (retType!=null) {
					if (retType==m.getReturnType()) {
						getMethod=m;
						break;
					}
				} else if (m.getReturnType()!=Void.TYPE) {
					getMethod=m;
					break;
				}
			}
		}
		// If no get-prefixed getter exists, a non-void no-argument method named exactly like the
		// property is used; this fallback ignores retType.
		if (getMethod==null) {
	    	for (Method m:getClass().getMethods()) {
				if (m.getName().equalsIgnoreCase(propName) && m.getParameterTypes().length==0 && m.getReturnType()!=Void.TYPE) {
					getMethod=m;
					break;
				}
	    	}
		}
		return getMethod;
    }
    /**
     * 
     * @param stringValue
     * @param type
     * @return
     */
    private Object convertValue(String stringValue,Class type) {
		if (type==String.class) {
			return stringValue;
		} else if (type==Character.TYPE) {
			if (stringValue.length()>0)
				return stringValue.charAt(0);
			throw new IllegalArgumentException(stringValue);
		} else if (type==Boolean.TYPE) {
			// "1" gives true; otherwise the Boolean constructor yields true only for "true" in any
			// case, so "0" or "yes" give false.
			if ("1".equals(stringValue))
				return true;
			return new Boolean(stringValue);
		} else if (type==Byte.TYPE) {
			// Integral types parse as double and round half up: "2.5" gives 3, "-2.5" gives -2,
			// and "300" cast to byte gives 44.
			return (byte)Math.round(Double.parseDouble(stringValue));
		} else if (type==Short.TYPE) {
			return (short)Math.round(Double.parseDouble(stringValue));
		} else if (type==Integer.TYPE) {
			return (int)Math.round(Double.parseDouble(stringValue));
		} else if (type==Long.TYPE) {
			return Math.round(Double.parseDouble(stringValue));
		} else if (type==Float.TYPE) {
			return (float)Double.parseDouble(stringValue);
		} else if (type==Double.TYPE) {
			return Double.valueOf(stringValue);
		} else if (type==Color.class) {
			return WowSystem.parseColor(stringValue);
		} else if (type==Image.class) {
			// A name known to WowSystem is tried first; otherwise the string is read as Base64
			// image data, and null results if both fail.
			Image im=WowSystem.getImage(stringValue);
			if (im==null)
				im=getImage(stringValue);
			return im;
		} else if (type==Font.class) {
			//current font as default
			Font f=getFont();
			//try to decode font: name/style/size
			if (stringValue!=null) {
				// Format is name/style/size, e.g. "Arial/3/12" gives bold italic at size 12; style
				// bits 1, 2, 4 and 8 mean bold, italic, strikethrough and underline. A null or
				// malformed value keeps the component's current font.
				StringTokenizer stn=new StringTokenizer(stringValue,"/");
				try {
					String name=stn.nextToken();
					int style=Integer.parseInt(stn.nextToken());
					boolean bold=(style&0x01)==0x01;
					boolean italic=(style&0x02)==0x02;
					boolean strikethrough=(style&0x04)==0x04;
					boolean underline=(style&0x08)==0x08;
					float size=Float.parseFloat(stn.nextToken());
					f=WowSystem.getFont(name, size, bold, italic, underline, strikethrough);
				} catch(Exception ex) {
					//keep the current font
				}
			}
			return f;
		} else if (type==LocalDateTime.class) {
			// Only the date is read and the time is set to midnight; a parse failure throws and is
			// not the IllegalArgumentException executeMethod skips on.
			TemporalAccessor ta=dtf.parse(stringValue);
			return LocalDateTime.of(ta.get(ChronoField.YEAR),ta.get(ChronoField.MONTH_OF_YEAR), ta.get(ChronoField.DAY_OF_MONTH),0,0);
		} else {
			// Any other parameter type is rejected, which makes executeMethod move on to the next
			// overload.
			throw new IllegalArgumentException(stringValue);
		}
	}
	/**
	 * @param b64
	 * @return
	 */
	private static Image getImage(String b64) {
		try {
			Base64.Decoder dec=Base64.getDecoder();
			byte[] b=dec.decode(b64);
			return IsguiUtility.createImage(b,new int[] {0}, true);
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * Does nothing here; subclasses can override it to release resources.
	 */
	public void dispose() {
		
	}
}
