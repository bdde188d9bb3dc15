/*
 * Mirrors a group-box widget on the client. It keeps the caption, the border flags and an ordered
 * list of child remote components. Caption, text-alignment and border changes are pushed into the
 * WowGroupBox made by createGUIComponent. addComponent first detaches a child from any earlier
 * parent, then records this box as its parent. setInitialized takes a snapshot of the caption so
 * that initialize can restore it later.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import java.awt.Container;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public class RemoteGroupBox extends RemoteStandardComponent
        implements RemoteContainer, Initializable, Bordered3D {

    /**
     * Children in display order. getComponentAt, getComponentCount and indexOfComponent all read
     * this vector.
     */
    private Vector<RemoteComponent> components =
            new Vector<RemoteComponent>();
    private boolean _3d;
    private String caption;
    /**
     * Caption captured by setInitialized. Before that has run it is null, so initialize would pass
     * null to setCaption.
     */
    private String initialCaption;
    private boolean border;
    private boolean clientedge;
    private boolean modalframe;
    private boolean staticedge;
    private ButtonGroup buttonGroup = new ButtonGroup();

    /**
     * Always returns the group held before the call. With createNew true the box then keeps a new
     * empty group, so two calls with true return two different groups.
     */
    public ButtonGroup getButtonGroup(boolean createNew) {

        ButtonGroup Return = buttonGroup;

        if (createNew) {
            buttonGroup = new ButtonGroup();
        }

        return Return;
    }

    /**
     * The superclass records the flag first, then the WowGroupBox is updated; the cast requires
     * getGUIComponent to be the WowGroupBox built by createGUIComponent.
     */
    public void setRightalignedtext(boolean rightalignedtext) {

        super.setRightalignedtext(rightalignedtext);

        ((WowGroupBox) getGUIComponent()).setRightAligned(rightalignedtext);
    }

    public boolean is3d() {
        return _3d;
    }

    public String getCaption() {
        return caption;
    }

    public boolean isBorder() {
        return border;
    }

    public boolean isClientedge() {
        return clientedge;
    }

    public boolean isModalframe() {
        return modalframe;
    }

    public boolean isStaticedge() {
        return staticedge;
    }

    /**
     * Each border-flag setter stores its value and then calls updateBorder, so the drawn border
     * follows the new flag combination at once.
     */
    public void set3d(boolean _3d) {
        this._3d = _3d;
        updateBorder();
    }

    /**
     * A text property is routed to setCaption, so the stored caption and the GUI title change
     * together.
     */
    public void setText(String caption) {
        setCaption(caption);
    }

    public void setCaption(String caption) {

        this.caption = caption;
        ((WowGroupBox) getGUIComponent()).setTitle(caption);
    }

    public void setBorder(boolean border) {
        this.border = border;
        updateBorder();
    }

    public void setClientedge(boolean clientedge) {
        this.clientedge = clientedge;
        updateBorder();
    }

    public void setModalframe(boolean modalframe) {
        this.modalframe = modalframe;
        updateBorder();
    }

    public void setStaticedge(boolean staticedge) {
        this.staticedge = staticedge;
        updateBorder();
    }

    public RemoteComponent getComponentAt(int i) {
        return components.elementAt(i);
    }

    public int getComponentCount() {
        return components.size();
    }

    public void addComponent(RemoteComponent c) {

        // Detaching first keeps a component from being listed under two containers at the same
        // time.
        RemoteForm.removeFromParent(c);

        components.addElement(c);
        c.setParent(this);
    }

    public void addComponent(int idx, RemoteComponent c) {

        RemoteForm.removeFromParent(c);

        // An index outside 0..size-1 appends instead of throwing; e.g. idx 5 with three children
        // puts c at index 3.
        if (idx >= 0 && idx < components.size()) {
            components.add(idx, c);
        } else {
            components.add(c);
        }
        c.setParent(this);
    }

    public void removeComponent(RemoteComponent c) {
        components.removeElement(c);
        // The parent link is cleared even when c was not in the list.
        c.setParent(null);
    }

    public void removeAllComponents() {

        for (; !components.isEmpty();) {
            // Always takes element 0 through removeComponent, so every child also gets its parent
            // cleared; the loop stops once the vector is empty.
            removeComponent(components.elementAt(0));
        }
    }

    public int indexOfComponent(RemoteComponent c) {
        return components.indexOf(c);
    }

    protected JComponent createGUIComponent() {
        return new WowGroupBox();
    }

    public int getRemoteWidgetType() {
        return Widget.GROUP_BOX_TYPE;
    }

    public void setInitialized() {
        initialCaption = caption;
    }

    public void initialize() {
        setCaption(initialCaption);
    }

    /**
     * The Swing component itself serves as the container for the children's GUI.
     */
    public Container getGUIContainer() {
        return getGUIComponent();
    }

    public String getLayoutDataKey() {
        return "groupbox";
    }

}
