package com.cymevel.wow.gui.client;

import com.cymevel.wow.WowSystem;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Base of the widgets placed inside a form, group box or tab page. The constructor creates the GUI
 * component and adds the listeners. Position and size are pixels and reach the GUI component at
 * once.
 */
public abstract class RemoteComponent extends RemoteWidget {

	protected JComponent guiComponent;
	/**
	 * Set when this component is the buddy of an up-down control.
	 */
	protected RemoteUpDown upDown;
	/**
	 * Only set by containers that are not widgets (tab pages); setParent clears it.
	 */
	private RemoteContainer parentContainer;
	private int left;
	private int top;
	private int width;
	private int height;
	private boolean visible = true;
	private String name;
	private String backcolor;
	private String forecolor;

	public RemoteComponent() {
		guiComponent = createGUIComponent();
		addListeners();
	}

	protected abstract JComponent createGUIComponent();

	/**
	 * Key of this component's entry in the form layout.
	 */
	public abstract String getLayoutDataKey();

	public final JComponent getGUIComponent() {
		return guiComponent;
	}

	public void addListeners() {
	}

	/**
	 * Takes the GUI component out of its Swing parent and drops it, so later calls find null.
	 */
	public void dispose() {
		if (guiComponent != null) {
			Container par = guiComponent.getParent();
			if (par != null) {
				par.remove(guiComponent);
				par.repaint();
			}
			guiComponent = null;
		}
	}

	/**
	 * Only Bordered components call this.
	 */
	protected void updateBorder() {
		getGUIComponent().setBorder(getSwingBorder());
	}

	/**
	 * The border a Bordered component's flags give, null when none. The 3D look counts as a client edge.
	 */
	protected Border getSwingBorder() {
		Bordered b = (Bordered)this;
		boolean _3d = this instanceof Bordered3D && ((Bordered3D)this).is3d();
		return WowSystem.getBorder(b.isBorder(), b.isClientedge() || _3d, b.isStaticedge(), b.isModalframe(),
				getGUIComponent().getBackground());
	}

	public void setUpDown(RemoteUpDown upDown) {
		this.upDown = upDown;
	}

	/**
	 * The container set explicitly, else the parent widget when it is a container.
	 */
	public RemoteContainer getParentContainer() {
		if (parentContainer != null) {
			return parentContainer;
		}
		return getParent() instanceof RemoteContainer ? (RemoteContainer)getParent() : null;
	}

	public void setParentContainer(RemoteContainer parentContainer) {
		this.parentContainer = parentContainer;
	}

	public void setParent(RemoteWidget parent) {
		super.setParent(parent);
		parentContainer = null;
	}

	public int getLeft() {
		return left;
	}
	public int getTop() {
		return top;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public void setLeft(int left) {
		this.left = left;
		updateBounds();
	}
	public void setTop(int top) {
		this.top = top;
		updateBounds();
	}
	public void setWidth(int width) {
		this.width = width;
		updateBounds();
	}
	public void setHeight(int height) {
		this.height = height;
		updateBounds();
	}
	private void updateBounds() {
		getGUIComponent().setBounds(left, top, width, height);
	}

	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
		getGUIComponent().setVisible(visible);
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getBackcolor() {
		return backcolor;
	}
	public String getForecolor() {
		return forecolor;
	}
	/**
	 * "#RRGGBB" or a decimal RGB number; text that is neither restores the default colour.
	 */
	public void setBackcolor(String backcolor) {
		this.backcolor = backcolor;
		getGUIComponent().setBackground(WowSystem.parseColor(backcolor));
	}
	public void setForecolor(String forecolor) {
		this.forecolor = forecolor;
		getGUIComponent().setForeground(WowSystem.parseColor(forecolor));
	}
}
