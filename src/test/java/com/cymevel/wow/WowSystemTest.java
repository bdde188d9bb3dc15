/*
 * Tests WowSystem's property-name lookup on RemoteWidget, its text-to-value conversions both ways,
 * its colour parsing and its splitting of '&' mnemonics out of captions.
 */
package com.cymevel.wow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cymevel.wow.gui.client.RemoteWidget;

import java.awt.Color;

import org.junit.Test;

/** The property name and value conversions that WOWGETPROP / WOWSETPROP rest on. */
public class WowSystemTest {

	@Test
	public void namesAndValues() {
		// Expects the name to be trimmed, case-folded and '-' read as '_'.
		assertEquals("z_order", WowSystem.getPropertyDescriptor(RemoteWidget.class, " Z-ORDER ").getName());
		assertNull(WowSystem.getPropertyDescriptor(RemoteWidget.class, "nosuch"));
		assertEquals(Boolean.TRUE, WowSystem.convertValue(" yes", boolean.class));
		// Expects trimming and truncation, so 12.7 gives 12, while text without a number gives 0.
		assertEquals(12, WowSystem.convertValue(" 12.7 ", int.class));
		assertEquals(0, WowSystem.convertValue("abc", int.class));
		assertEquals("a b ", WowSystem.convertValue("a b ", String.class));
		// Expects booleans out as 1, ints in decimal and colours as #RRGGBB.
		assertEquals("1|7|#FF8000", WowSystem.convertGetValue(true, boolean.class) + "|"
				+ WowSystem.convertGetValue(7, int.class) + "|"
				+ WowSystem.convertGetValue(new Color(0xFF8000), Color.class));
		assertNull(WowSystem.convertGetValue(null, String.class));
	}

	@Test
	public void colorsAndMnemonics() {
		assertEquals(new Color(0xFF8000), WowSystem.parseColor("#FF8000"));
		// A decimal RGB integer also parses, since 16744448 is 0xFF8000.
		assertEquals(new Color(0xFF8000), WowSystem.parseColor(" 16744448 "));
		assertNull(WowSystem.parseColor("red"));
		// '&' marks the next letter as the mnemonic; '&&' is a literal '&' with no mnemonic.
		assertArrayEquals(new String[] { "OK", "O" }, WowSystem.getCaption("&OK"));
		assertArrayEquals(new String[] { "A&B", null }, WowSystem.getCaption("A&&B"));
	}
}
