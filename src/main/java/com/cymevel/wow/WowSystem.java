package com.cymevel.wow;

import com.cymevel.wow.gui.Widget;
import com.cymevel.wow.gui.WowGuiFactory;
import com.cymevel.wow.gui.client.RemoteWidget;
import com.cymevel.wow.gui.client.WowGuiFactoryImpl;
import com.veltera.gui.RemoteFontComponent;
import com.veltera.gui.server.FontCmp;
import com.veltera.rts.UserHandles;
import com.veltera.rts.VelteraRuntime;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.font.TextAttribute;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Static services shared by the routines and the client classes.
 */
public class WowSystem {

	private static WowGuiFactory factory;
	private static final VelteraRuntime rtn = new VelteraRuntime();

	/** The single in-process factory, created on first use. */
	public static synchronized WowGuiFactory getWowGuiFactory() {
		if (factory == null)
			factory = new WowGuiFactoryImpl();
		return factory;
	}

	/**
	 * The Widget with that client id and its handle in h[0]. An id the factory knows but no handle
	 * holds yet (a new submenu) is registered now. Null, h[0] untouched, when the id is unknown.
	 */
	public static Widget findWidget(int clientId, int[] h) {
		for (int i = UserHandles.getFirstId(); i < UserHandles.getIdCount(); i++) {
			Object o = UserHandles.getId(i);
			if (o instanceof Widget && ((Widget) o).getClientId() == clientId) {
				h[0] = i;
				return (Widget) o;
			}
		}
		RemoteWidget rw = ((WowGuiFactoryImpl) getWowGuiFactory()).getRemoteWidget(clientId);
		if (rw == null)
			return null;
		Widget w = new Widget(rw);
		h[0] = UserHandles.addId(w);
		return w;
	}

	/** Empties the handle holding the Widget with that client id. */
	public static void freeWidget(int clientId) {
		for (int i = UserHandles.getFirstId(); i < UserHandles.getIdCount(); i++) {
			Object o = UserHandles.getId(i);
			if (o instanceof Widget && ((Widget) o).getClientId() == clientId)
				UserHandles.removeId(i);
		}
	}

	/** The bytes of the named file, null when missing or unreadable. */
	public static byte[] getStream(String name) {
		try {
			return Files.readAllBytes(Paths.get(name.trim()));
		} catch (Exception e) {
			return null;
		}
	}

	public static VelteraRuntime getRtn() {
		return rtn;
	}

	/** A blank name gives the dialog font, a size not above 0 gives 12. */
	public static Font getFont(String name, float size, boolean bold, boolean italic, boolean underline, boolean strike) {
		Map<TextAttribute, Object> attrs = new HashMap<>();
		attrs.put(TextAttribute.FAMILY, name == null || name.trim().isEmpty() ? Font.DIALOG : name.trim());
		attrs.put(TextAttribute.SIZE, size > 0 ? size : 12f);
		if (bold)
			attrs.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
		if (italic)
			attrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
		if (underline)
			attrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		if (strike)
			attrs.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
		return new Font(attrs);
	}

	/** "#RRGGBB" or a decimal RGB number; anything else gives null. */
	public static Color parseColor(String s) {
		if (s == null)
			return null;
		s = s.trim();
		try {
			if (s.startsWith("#"))
				return new Color(Integer.parseInt(s.substring(1), 16));
			return new Color(Integer.parseInt(s));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A loaded resource, else the file; null if neither gives an image. */
	public static Image getImage(String name) {
		return WowGuiFactoryImpl.getImage(name);
	}

	/** The frame flags as one border, outermost first; null when none is set. */
	public static Border getBorder(boolean border, boolean clientedge, boolean staticedge, boolean modalframe, Color bg) {
		Border b = null;
		if (modalframe)
			b = BorderFactory.createCompoundBorder(
				BorderFactory.createBevelBorder(BevelBorder.RAISED),
				BorderFactory.createEmptyBorder(2, 2, 2, 2));
		if (border)
			b = compound(b, getLineBorder());
		if (clientedge)
			b = compound(b, bg != null
				? BorderFactory.createBevelBorder(BevelBorder.LOWERED, bg.brighter(), bg.darker())
				: BorderFactory.createLoweredBevelBorder());
		if (staticedge)
			b = compound(b, BorderFactory.createEtchedBorder());
		return b;
	}

	private static Border compound(Border outer, Border inner) {
		return outer == null ? inner : BorderFactory.createCompoundBorder(outer, inner);
	}

	/** A black line, 1 pixel wide. */
	public static Border getLineBorder() {
		return BorderFactory.createLineBorder(Color.black);
	}

	/**
	 * Splits "&OK" into {"OK", "O"}: the character after the first single '&' is the mnemonic
	 * (upper case), "&&" is a literal '&'. Without a mnemonic [1] is null.
	 */
	public static String[] getCaption(String caption) {
		if (caption == null)
			return new String[] { "", null };
		StringBuilder sb = new StringBuilder();
		String mnemonic = null;
		for (int i = 0; i < caption.length(); i++) {
			char c = caption.charAt(i);
			if (c == '&' && ++i < caption.length()) {
				c = caption.charAt(i);
				if (c != '&' && mnemonic == null)
					mnemonic = String.valueOf(Character.toUpperCase(c));
			} else if (c == '&') {
				break;
			}
			sb.append(c);
		}
		return new String[] { sb.toString(), mnemonic };
	}

	/**
	 * Binds accel ("Alt+I", "Ctrl+Shift+F5"), or Alt plus the mnemonic when accel does not parse,
	 * to the action under name, while c's window has the focus. Keys bound earlier to name go.
	 */
	public static void addAccelerator(JComponent c, Action a, String name, char mnemonic, String accel) {
		KeyStroke ks = null;
		if (accel != null) {
			String[] parts = accel.trim().split("\\s*\\+\\s*");
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < parts.length - 1; i++)
				sb.append(parts[i].toLowerCase()).append(' ');
			ks = KeyStroke.getKeyStroke(sb + parts[parts.length - 1].toUpperCase());
		}
		if (ks == null && mnemonic != 0)
			ks = KeyStroke.getKeyStroke(Character.toUpperCase(mnemonic), java.awt.event.InputEvent.ALT_DOWN_MASK);
		if (ks == null)
			return;
		InputMap im = c.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke[] keys = im.keys();
		if (keys != null)
			for (KeyStroke k : keys)
				if (name.equals(im.get(k)))
					im.remove(k);
		im.put(ks, name);
		c.getActionMap().put(name, a);
	}

	/** "Z-Order" gives "z_order", "3D" gives "3d". */
	public static String getJavaPropertyName(String name) {
		return name == null ? null : name.trim().toLowerCase().replace('-', '_');
	}

	/** The bean property of cls with that name, in any case; null if none. */
	public static PropertyDescriptor getPropertyDescriptor(Class<?> cls, String name) {
		String n = getJavaPropertyName(name);
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(cls).getPropertyDescriptors())
				if (pd.getName().equalsIgnoreCase(n))
					return pd;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Text to a property value: numbers in decimal (bad gives 0), booleans by the runtime's isTrue,
	 * fonts by their id on the client. Other types give null.
	 */
	public static Object convertValue(String value, Class<?> type) {
		if (type == String.class)
			return value;
		if (type == Boolean.TYPE || type == Boolean.class)
			return getRtn().isTrue(value);
		if (type == Integer.TYPE || type == Integer.class) {
			try {
				return new BigDecimal(value.trim()).intValue();
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		if (RemoteFontComponent.class.isAssignableFrom(type)) {
			try {
				int id = Integer.parseInt(value.trim());
				for (int i = UserHandles.getFirstId(); i < UserHandles.getIdCount(); i++) {
					Object o = UserHandles.getId(i);
					if (type.isInstance(o) && fontId(o, i) == id)
						return o;
				}
			} catch (NumberFormatException e) {
			}
		}
		return null;
	}

	/**
	 * A property value to text: booleans "1"/"0", numbers in decimal, colours "#RRGGBB", fonts
	 * their id on the client ("0" when not registered).
	 */
	public static String convertGetValue(Object value, Class<?> type) {
		if (value == null)
			return null;
		if (value instanceof Boolean)
			return (Boolean) value ? "1" : "0";
		if (value instanceof Color)
			return String.format("#%06X", ((Color) value).getRGB() & 0xFFFFFF);
		if (value instanceof RemoteFontComponent) {
			for (int i = UserHandles.getFirstId(); i < UserHandles.getIdCount(); i++)
				if (UserHandles.getId(i) == value)
					return Integer.toString(fontId(value, i));
			return "0";
		}
		return value.toString();
	}

	/** A FontCmp's id on the client (what WM_SETFONT/WM_GETFONT carry), else its handle. */
	private static int fontId(Object font, int handle) {
		return font instanceof FontCmp ? ((FontCmp) font).getFontId(false) : handle;
	}
}
