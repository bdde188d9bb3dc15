import com.veltera.lib.WF063;
import com.veltera.lib.WF090;
import com.veltera.lib.WF09A;
import com.veltera.lib.WF09B;
import com.veltera.lib.WF0AB;
import com.veltera.lib.WF0B4;
import com.veltera.lib.WF0D8;
import com.veltera.rts.Factory;
import com.veltera.types.NumericVar;
import com.veltera.types.PicX;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Does only the host's part: makes the COBOL variables, calls the routines by their classes and runs
 * the event loop. Add puts the name into the list (or asks for one); File > Exit or closing the
 * window ends the program.
 */
public class Example {
	private static final int EXIT_MENU_ID = 100;

	public static void main(String[] args) throws Exception {
		String xml = new String(Files.readAllBytes(Paths.get(args.length > 0 ? args[0] : "example/form.xml")),
				StandardCharsets.ISO_8859_1);
		NumericVar rc = num(null, 0);
		NumericVar window = num(null, 0);
		// form, static text, edit box, button, list box, menu bar, File, Exit: 7 handles after the form
		PicX handles = picX("", 70);
		NumericVar editBox = num(handles, 10);
		NumericVar button = num(handles, 20);
		NumericVar listBox = num(handles, 30);
		new WF0D8().call(new Object[] { NumericVar.literal(1, false) });
		new WF090().call(new Object[] { window, picX(xml, xml.length()), NumericVar.literal(1, false),
				NumericVar.literal(0, false), handles });

		while (true) {
			Event e = WowSystem.getWowGuiFactory().getMessage();
			if (e.getEventId() == Event.CLOSE_EVENT_ID
					|| e.getEventId() == Event.MENU_ITEM_EVENT_ID && e.getEventData() == EXIT_MENU_ID) {
				new WF0B4().call(new Object[] { rc, window });
				System.exit(0);
			}
			if (e.getEventId() == Event.MOUSE_CLICK_EVENT_ID && e.getWidgetId() == clientId(button)) {
				PicX name = picX("", 40);
				new WF09A().call(new Object[] { rc, editBox, picX("text", 4), name });
				if (name.toString().trim().isEmpty()) {
					// MESSAGE-BOX-FLAGS: MB-ICONINFORMATION-SW (9th) and MB-OK-SW (12th) set
					new WF063().call(new Object[] { rc, window, picX("Please type a name first.", 25),
							picX("Customers", 9), picX("NNNNNNNNYNNYNNNNNN", 18) });
				} else {
					new WF0AB().call(new Object[] { rc, listBox, name });
					new WF09B().call(new Object[] { rc, editBox, picX("text", 4), picX("", 1) });
				}
			}
		}
	}

	private static PicX picX(String text, int len) {
		PicX v = Factory.getVarAlphanum(Factory.getMem(len), 0, len, false, null, null, null, null, false, false);
		v.set(text);
		return v;
	}

	/** A handle: an 8-byte binary, in a 10-byte slot of the handle table or on its own. */
	private static NumericVar num(PicX table, int offset) {
		return Factory.getVarBinary(table != null ? table : picX("", 8), offset, 8, false, null, null, null, null,
				false, 10, 0, false, false, false, true);
	}

	private static int clientId(NumericVar handle) {
		return ((Widget) handle.getId()).getClientId();
	}
}
