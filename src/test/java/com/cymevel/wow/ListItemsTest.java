package com.cymevel.wow;

import static com.cymevel.wow.WowConstants.*;
import static org.junit.Assert.assertEquals;

import com.cymevel.wow.gui.Widget;
import com.cymevel.wow.gui.client.RemoteComponent;
import com.cymevel.wow.gui.client.WowComboBox;
import com.cymevel.wow.gui.client.WowGuiFactoryImpl;
import com.cymevel.wow.gui.client.WowListBox;
import com.veltera.rts.VarBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 5: items added, inserted, removed and cleared in a list box and a combo box (WF0AB, WF0AC, WF0AE). */
@RunWith(Parameterized.class)
public class ListItemsTest {
	private final Cobol c;

	public ListItemsTest(String flavour) {
		c = new Cobol(flavour);
	}

	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	/** The 4-byte binary number at off in v's bytes. */
	static int bin(VarBase v, int off) {
		String s = v.toString();
		return s.charAt(off) << 24 | s.charAt(off + 1) << 16 | s.charAt(off + 2) << 8 | s.charAt(off + 3);
	}

	/** The items the Swing list or combo box of handle h shows. */
	static List<String> shown(VarBase h) throws Exception {
		List<String> items = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			int id = ((Widget) h.getOId()).getClientId();
			JComponent g = ((RemoteComponent) ((WowGuiFactoryImpl) WowSystem.getWowGuiFactory()).getRemoteWidget(id)).getGUIComponent();
			ListModel<?> m = g instanceof WowListBox ? ((WowListBox) g).getList().getModel() : ((WowComboBox) g).getComboBoxComponent().getModel();
			for (int i = 0; i < m.getSize(); i++) {
				items.add((String) m.getElementAt(i));
			}
		});
		return items;
	}

	@Test
	public void itemsShowAndReadBack() throws Exception {
		String xml = "<form><properties title=\"Items\" width=\"300\" height=\"200\"/>"
				+ "<listbox><properties left=\"10\" top=\"10\" width=\"100\" height=\"100\"/></listbox>"
				+ "<combobox><properties left=\"120\" top=\"10\" width=\"100\" height=\"100\"/></combobox></form>";
		VarBase form = c.num(0), handles = c.picX("", 20), rc = c.num(9);
		assertEquals(1, c.call("WF090", form, c.picX(xml, xml.length()), c.num(0), c.num(0), handles));
		try {
			for (int k = 0; k < 2; k++) {
				VarBase h = c.num(bin(handles, k * 10 + 4));
				boolean lb = k == 0;
				assertEquals(0, c.call("WF0AB", rc, h, c.picX("b", 1)));
				assertEquals(0, c.call("WF0AB", rc, h, c.picX("c", 1)));
				assertEquals(0, c.call("WF0AB", rc, h, c.picX("z", 1), c.num(1)));
				assertEquals(Arrays.asList("b", "z", "c"), shown(h));
				assertEquals(0, c.call("WF0AC", rc, h, c.num(0)));
				assertEquals(1, c.call("WF0AC", rc, h, c.num(2)));
				assertEquals(1, rc.toint());
				assertEquals(Arrays.asList("z", "c"), shown(h));
				VarBase text = c.picX("", 3);
				assertEquals(2, c.call("WF06D", rc, h, c.num(lb ? LB_GETCOUNT : CB_GETCOUNT)));
				assertEquals(1, c.call("WF06D", rc, h, c.num(lb ? LB_GETTEXT : CB_GETLBTEXT), c.num(1), text));
				assertEquals("c  ", text.toString());
				c.call("WF06D", rc, h, c.num(lb ? LB_SETCURSEL : CB_SETCURSEL), c.num(1));
				assertEquals(1, c.call("WF06D", rc, h, c.num(lb ? LB_GETCURSEL : CB_GETCURSEL)));
				assertEquals(0, c.call("WF0AE", rc, h));
				assertEquals(0, c.call("WF06D", rc, h, c.num(lb ? LB_GETCOUNT : CB_GETCOUNT)));
				assertEquals(Arrays.asList(), shown(h));
			}
		} finally {
			c.call("WF0B4", rc, form);
		}
	}
}
