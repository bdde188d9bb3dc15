/*
 * Node in a menu tree with no GUI component of its own. Each node holds its child menus in order,
 * plus a title, accelerator, image and menu id, and check, gray, enabled and separator flags.
 * addMenu appends a child and makes this node its parent. removeMenu clears the parent link and
 * then drops the child.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import java.awt.Image;
import java.util.Vector;

public class RemoteMenu extends RemoteWidget {
	private Vector<RemoteMenu> children = new Vector<RemoteMenu>();
	private String title;
	private Image image;
	private String accelerator;
	/**
	 * Menus start enabled; the other flags start false.
	 */
	private boolean checked, grayed, enabled = true, separator;
    private int menuid;

	public String getTitle() {
		return title;
	}

	public String getAccelerator() {
		return accelerator;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isSeparator() {
		return separator;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAccelerator(String accelerator) {
		this.accelerator = accelerator;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setSeparator(boolean separator) {
		this.separator = separator;
	}

	public void addMenu(RemoteMenu m) {
		children.addElement(m);
		m.setParent(this);
	}

	/**
	 * The parent is cleared even when m was not a child; the return value tells whether it was
	 * one.
	 */
	public boolean removeMenu(RemoteMenu m) {
		m.setParent(null);
		return children.removeElement(m);
	}

	public RemoteMenu getMenuAt(int i) {
		return children.elementAt(i);
	}

	public int getMenuCount() {
		return children.size();
	}

    public int getMenuid() {
        return menuid;
    }

    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    /**
     * Only empties the list; unlike removeMenu, the children keep their parent references.
     */
    public void removeAllMenus() {
        children.clear();
	}

	public int getRemoteWidgetType() {
		return Widget.MENU_TYPE;
	}

	/**
	 * No GUI component is created for a menu, so nothing is released.
	 */
	public void dispose() {
	}

	public boolean isGrayed() {
		return grayed;
	}

	public void setGrayed(boolean grayed) {
		this.grayed = grayed;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}
}
