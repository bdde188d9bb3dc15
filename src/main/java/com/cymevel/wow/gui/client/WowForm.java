package com.cymevel.wow.gui.client;

import com.veltera.gui.client.VelteraLayout;
import com.veltera.gui.client.ZoomLayout;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.WowGuiFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The Swing window of a RemoteForm: a JFrame, or a JDialog when the form is modal or has an owner.
 * The content panel holds the form's components; toolbars and status bar sit around it.
 */
public class WowForm {
	private final RemoteForm form;
	private final Window window;
	private JFrame frame;
	private JDialog dialog;
	private final JPanel panel;

	public WowForm(RemoteForm form, WowForm owner) {
		this.form = form;
		// no caption: no decorations; sizable when it has a max button
		if (form.isModal() || owner != null) {
			dialog = new JDialog(owner != null ? owner.getWindow() : null);
			dialog.setModal(form.isModal());
			dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			dialog.setUndecorated(!form.isCaption());
			dialog.setResizable(form.isMaxbutton());
			window = dialog;
		} else {
			frame = new JFrame();
			frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			frame.setUndecorated(!form.isCaption());
			frame.setResizable(form.isMaxbutton());
			window = frame;
		}
		if (form.isCaption() && form.isToolwindow()) {
			window.setType(Window.Type.UTILITY);
		}
		setTitle(form.getTitle());

		panel = new JPanel(null);
		addComponents(form, panel);

		JPanel content = new JPanel(new BorderLayout());
		content.add(panel, BorderLayout.CENTER);
		if (form.getTopToolBar() != null) {
			content.add(form.getTopToolBar().getGUIComponent(), BorderLayout.NORTH);
		}
		if (form.getBottomToolBar() != null || form.getStatusBar() != null) {
			JPanel south = new JPanel(new BorderLayout());
			if (form.getBottomToolBar() != null) {
				south.add(form.getBottomToolBar().getGUIComponent(), BorderLayout.NORTH);
			}
			if (form.getStatusBar() != null) {
				south.add(form.getStatusBar().getGUIComponent(), BorderLayout.SOUTH);
			}
			content.add(south, BorderLayout.SOUTH);
		}
		((RootPaneContainer) window).setContentPane(content);
		if (form.getBackcolor() != null) {
			setBackground(WowSystem.parseColor(form.getBackcolor()));
		}
		updateMenuBar();
		setIconImages(form.getIconImages());

		// without a size the panel is as large as its components
		Dimension d = new Dimension(form.getWidth(), form.getHeight());
		if (d.width <= 0 || d.height <= 0) {
			Rectangle r = new Rectangle();
			for (Component c : panel.getComponents()) {
				r.add(c.getBounds());
			}
			d = new Dimension(r.x + r.width + 10, r.y + r.height + 10);
		}
		setSize(d.width, d.height);
		window.setLocationByPlatform(true);
		setLocation(form.getLeft(), form.getTop(), form.getCentered());
		setState(form.getShowstate());
	}

	/**
	 * Adds the GUI of every child of rc to gui, and the children of group boxes and tab pages to
	 * theirs; with a layout manager every container scales.
	 */
	private void addComponents(RemoteContainer rc, Container gui) {
		if (form.getNoDefaultLayoutManager() != RemoteForm.LM_NONE) {
			gui.setLayout(rc == form ? new VelteraLayoutProvider() : new ZoomLayout());
		}
		for (int i = 0; i < rc.getComponentCount(); i++) {
			RemoteComponent c = rc.getComponentAt(i);
			// an AX control without a class has no GUI
			if (c.getGUIComponent() == null) {
				continue;
			}
			gui.add(c.getGUIComponent(), c.getLayoutDataKey());
			if (c instanceof RemoteStaticText) {
				((RemoteStaticText) c).update3d();
			}
			if (c instanceof RemoteContainer) {
				addComponents((RemoteContainer) c, ((RemoteContainer) c).getGUIContainer());
			} else if (c instanceof RemoteTabControl) {
				RemoteTabControl tc = (RemoteTabControl) c;
				for (int p = 0; p < tc.getTabControl().getTabCount(); p++) {
					addComponents(tc.getPageAt(p), tc.getPageAt(p).getGUIContainer());
				}
			}
		}
	}

	/**
	 * Rebuilds the menu bar from the form's menu: entries with children or without a menuid become
	 * menus, the others items that push MENU_ITEM_EVENT_ID with their menuid.
	 */
	public void updateMenuBar() {
		RemoteMenu m = form.getMenu();
		JMenuBar bar = null;
		if (m != null && m.getMenuCount() > 0) {
			bar = new JMenuBar();
			addMenus(bar, bar, m);
		}
		((RootPaneContainer) window).getRootPane().setJMenuBar(bar);
		window.validate();
		window.repaint();
	}

	private void addMenus(JMenuBar bar, JComponent parent, RemoteMenu m) {
		for (int i = 0; i < m.getMenuCount(); i++) {
			RemoteMenu sub = m.getMenuAt(i);
			if (sub.isSeparator()) {
				parent.add(parent == bar ? new JSeparator(SwingConstants.VERTICAL) : new JPopupMenu.Separator());
				continue;
			}
			String[] ss = WowSystem.getCaption(sub.getTitle());
			JMenuItem item;
			if (sub.getMenuCount() > 0 || sub.getMenuid() == 0) {
				item = new JMenu(ss[0]);
				addMenus(bar, item, sub);
			} else {
				WowMenuItem wi = new WowMenuItem(ss[0]);
				wi.setChecked(sub.isChecked());
				AbstractAction a = new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						sub.pushEvent(Event.MENU_ITEM_EVENT_ID, sub.getMenuid());
					}
				};
				wi.addActionListener(a);
				if (sub.getAccelerator() != null) {
					wi.setText(ss[0], sub.getAccelerator());
					WowSystem.addAccelerator(bar, a, "wowMenu" + sub.getMenuid(), (char) 0, sub.getAccelerator());
				}
				item = wi;
			}
			if (ss[1] != null) {
				item.setMnemonic(ss[1].charAt(0));
			}
			if (sub.getImage() != null) {
				item.setIcon(new ImageIcon(sub.getImage()));
			}
			item.setEnabled(sub.isEnabled() && !sub.isGrayed());
			parent.add(item);
		}
	}

	public Window getWindow() {
		return window;
	}

	public JPanel getPanel() {
		return panel;
	}

	public void setBackground(Color c) {
		panel.setBackground(c);
		((RootPaneContainer) window).getContentPane().setBackground(c);
	}

	public void setTitle(String title) {
		if (frame != null) {
			frame.setTitle(title);
		} else {
			dialog.setTitle(title);
		}
	}

	/**
	 * A modal dialog is shown later, so the caller (and the program waiting on it) is not blocked
	 * while the dialog is open.
	 */
	public void setVisible(boolean b) {
		if (b && dialog != null && dialog.isModal()) {
			SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		} else {
			window.setVisible(b);
		}
	}

	/** FORM_STATE_NORMAL, FORM_STATE_MAXIMIZED or FORM_STATE_ICONIC; a dialog keeps its state. */
	public void setState(int state) {
		if (frame != null) {
			frame.setExtendedState(state == WowGuiFactory.FORM_STATE_MAXIMIZED ? Frame.MAXIMIZED_BOTH
					: state == WowGuiFactory.FORM_STATE_ICONIC ? Frame.ICONIFIED : Frame.NORMAL);
		}
	}

	/** Without traversal keys, Tab and Shift+Tab reach the components as plain keys. */
	public void setTraversalKeysEnabled(boolean b) {
		window.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, b ? null : Collections.emptySet());
		window.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, b ? null : Collections.emptySet());
	}

	/**
	 * Centres on the owner (or the screen) when centered is not 0; otherwise a coordinate of -1
	 * keeps the current one, and both -1 leave the place to the platform.
	 */
	public void setLocation(int x, int y, int centered) {
		if (centered != 0) {
			window.setLocationRelativeTo(window.getOwner());
		} else if (x >= 0 || y >= 0) {
			window.setLocation(x >= 0 ? x : window.getX(), y >= 0 ? y : window.getY());
		}
	}

	/** The size of the content panel in pixels. */
	public void setSize(int w, int h) {
		panel.setPreferredSize(new Dimension(w, h));
		if (form.getStatusBar() != null) {
			// the status bar takes its current size as preferred: give it the new width
			JComponent bar = form.getStatusBar().getGUIComponent();
			bar.setSize(w, bar.getHeight());
		}
		// a valid window keeps its old preferred size, and pack would not resize it
		panel.invalidate();
		window.pack();
	}

	public void setIconImages(List<Image> images) {
		window.setIconImages(images);
	}

	/**
	 * Brings the window up and gives the focus back to its last focused control. A focused window
	 * without a focus owner is about to give its first control the focus: left alone.
	 */
	public void setFocus() {
		window.toFront();
		Component c = window.getMostRecentFocusOwner();
		if (c != null || !window.isFocused()) {
			(c != null ? c : window).requestFocus();
		}
	}

	public RemoteComponent getPreviousFocusableComponent(RemoteComponent c) {
		return getFocusable(c, -1);
	}

	public RemoteComponent getNextFocusableComponent(RemoteComponent c) {
		return getFocusable(c, 1);
	}

	/** The focusable component step places from c in tab order, wrapping around; null if none. */
	private RemoteComponent getFocusable(RemoteComponent c, int step) {
		List<RemoteComponent> list = new ArrayList<RemoteComponent>();
		collect(form, list);
		int n = list.size();
		int i = list.indexOf(c);
		if (i < 0 && step < 0) {
			i = 0;
		}
		for (int k = 1; k <= n; k++) {
			RemoteComponent r = list.get((i + step * k + 2 * n) % n);
			Focusable f = (Focusable) r;
			if (f.isTabstop() && f.isEnabled() && f.isVisible()) {
				return r;
			}
		}
		return null;
	}

	/**
	 * Lists the Focusable components of rc depth-first in tabindex order, then in document order,
	 * through group boxes and the shown page of tab controls.
	 */
	private static void collect(RemoteContainer rc, List<RemoteComponent> list) {
		List<RemoteComponent> cs = new ArrayList<RemoteComponent>();
		for (int i = 0; i < rc.getComponentCount(); i++) {
			cs.add(rc.getComponentAt(i));
		}
		cs.sort((a, b) -> Integer.compare(a.getTabindex(), b.getTabindex()));
		for (RemoteComponent c : cs) {
			if (c instanceof Focusable) {
				list.add(c);
			}
			if (c instanceof RemoteContainer) {
				collect((RemoteContainer) c, list);
			} else if (c instanceof RemoteTabControl) {
				RemoteTabControl tc = (RemoteTabControl) c;
				int p = tc.getSelectedTab();
				if (p >= 0) {
					collect(tc.getPageAt(p), list);
				}
			}
		}
	}

	public void dispose() {
		window.dispose();
	}

	/** The form panel's layout: the host's zoom layout, which it also provides. */
	public static class VelteraLayoutProvider extends ZoomLayout {
		public VelteraLayout getVelteraLayout() {
			return this;
		}
	}
}
