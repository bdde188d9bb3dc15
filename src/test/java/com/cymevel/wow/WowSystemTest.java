package com.cymevel.wow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cymevel.wow.gui.client.RemoteForm;
import com.cymevel.wow.gui.client.RemoteStaticText;
import com.cymevel.wow.gui.client.RemoteWidget;

import java.awt.Color;

import org.junit.Test;

/** The property name and value conversions that WOWGETPROP / WOWSETPROP rest on. */
public class WowSystemTest {

	@Test
	public void namesInAnyCase() {
		assertEquals("z_order|3d|caption", WowSystem.getJavaPropertyName("Z-Order") + "|"
				+ WowSystem.getJavaPropertyName("3D") + "|" + WowSystem.getJavaPropertyName(" Caption  "));
		assertEquals("z_order", WowSystem.getPropertyDescriptor(RemoteWidget.class, "Z-ORDER").getName());
		assertEquals("3d", WowSystem.getPropertyDescriptor(RemoteForm.class, "3D").getName());
		assertEquals("caption", WowSystem.getPropertyDescriptor(RemoteStaticText.class, "CAPTION   ").getName());
		assertNull(WowSystem.getPropertyDescriptor(RemoteStaticText.class, "nosuch"));
	}

	@Test
	public void valuesIn() {
		assertEquals(Boolean.TRUE, WowSystem.convertValue(" yes", boolean.class));
		assertEquals(Boolean.TRUE, WowSystem.convertValue("1", Boolean.class));
		assertEquals(Boolean.FALSE, WowSystem.convertValue("0", boolean.class));
		assertEquals(42, WowSystem.convertValue(" 42  ", int.class));
		assertEquals(12, WowSystem.convertValue("12.7", int.class));
		assertEquals(0, WowSystem.convertValue("abc", int.class));
		assertEquals("a b ", WowSystem.convertValue("a b ", String.class));
	}

	@Test
	public void valuesOut() {
		assertEquals("1|0|7|#FF8000", WowSystem.convertGetValue(true, boolean.class) + "|"
				+ WowSystem.convertGetValue(false, boolean.class) + "|" + WowSystem.convertGetValue(7, int.class) + "|"
				+ WowSystem.convertGetValue(new Color(0xFF8000), Color.class));
		assertNull(WowSystem.convertGetValue(null, String.class));
		assertEquals(new Color(0xFF8000), WowSystem.parseColor("#FF8000"));
		assertEquals(new Color(0xFF8000), WowSystem.parseColor(" 16744448 "));
		assertNull(WowSystem.parseColor("red"));
	}

	@Test
	public void captionMnemonics() {
		assertArrayEquals(new String[] { "OK", "O" }, WowSystem.getCaption("&OK"));
		assertArrayEquals(new String[] { "Exit", "X" }, WowSystem.getCaption("E&xit"));
		assertArrayEquals(new String[] { "A&B", null }, WowSystem.getCaption("A&&B"));
		assertArrayEquals(new String[] { "Plain", null }, WowSystem.getCaption("Plain"));
	}
}
