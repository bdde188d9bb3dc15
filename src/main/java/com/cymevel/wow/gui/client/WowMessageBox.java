/*
 * Shows a modal message dialog with an optional icon and one button per label, and returns which
 * button closed it. showMessageDialog picks the constructor matching the parent window, and
 * setVisible(true) blocks until the dialog is disposed. A button click stores its index in
 * selection, while Escape on a button or closing the window leaves -1. The chosen default button
 * gets focus once shown and answers Enter through the root pane, and arrow keys move focus between
 * buttons like Tab.
 */
package com.cymevel.wow.gui.client;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class WowMessageBox extends JDialog {
	
	/**
	 * Index of the pressed button, or -1 when the dialog closed without one.
	 */
	private int selection = -1;
	
	private WowMessageBox(Frame parent, String title, String message, Icon icon, String[] labels, int selIdx) {
		super(parent, title, true);
		init(message, icon, labels, selIdx);
	}

	private WowMessageBox(Dialog parent, String title, String message, Icon icon, String[] labels, int selIdx) {
		super(parent, title, true);
		init(message, icon, labels, selIdx);
	}
	
	private void init(String message, Icon icon, String[] labels, int selIdx) {
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		
		getContentPane().setLayout(new BorderLayout());
				
		JPanel mainPanel = new JPanel(new BorderLayout(10, 15));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		JLabel label = new JLabel(message, icon, SwingConstants.LEFT);
		label.setIconTextGap(10);
		mainPanel.add(label, BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JButton[] buttons = new JButton[labels.length];
		Dimension prefSize = new Dimension();
		for (int i = 0; i < labels.length; i++) {
			buttons[i] = new JButton(labels[i]);
			// Each button records its own index through this copy, since the changing loop
			// variable cannot be captured by the lambda.
			final int selValue = i;
			buttons[i].addActionListener(e -> {
				selection = selValue;
				dispose();
			});
			
			// Escape acts only while a button has focus, because the listener sits on each button
			// rather than on the dialog.
			buttons[i].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
						selection = -1;
						dispose();
					}
				}
			});			
			
			// All buttons get the largest padded preferred size, e.g. 60x25 and 80x25 both become
			// 87x30.
			Dimension d = buttons[i].getPreferredSize();
			d.width += 7;
			d.height += 5;
			if (d.width > prefSize.width) {
				prefSize.width = d.width;
			}
			if (d.height > prefSize.height) {
				prefSize.height = d.height;
			}
		}
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setPreferredSize(prefSize);
			buttonPanel.add(buttons[i]);
		}
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		
		getContentPane().add(mainPanel, BorderLayout.CENTER);		
		
		// An out-of-range default index falls back to the first button.
		if (selIdx < 0 || selIdx >= buttons.length) {
			selIdx = 0;
		}
		
		final JButton selBtn = buttons[selIdx];
		// Focus is requested once the button joins a displayed hierarchy, when there is a window
		// to receive it; the listener then removes itself so this happens only once.
		selBtn.addAncestorListener(new AncestorListener() {			
			public void ancestorRemoved(AncestorEvent event) {
			}
			public void ancestorMoved(AncestorEvent event) {
			}
			@Override
			public void ancestorAdded(AncestorEvent event) {
				selBtn.requestFocusInWindow();
				selBtn.removeAncestorListener(this);
			}
		});
		getRootPane().setDefaultButton(selBtn);		
		
		// Down and Right move focus forward through the buttons like Tab, and Up, Left and
		// Shift+Tab move it back.
		Set<KeyStroke> s = new HashSet<KeyStroke>();
		s.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		s.add(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
		s.add(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0));
		buttonPanel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, s);
		
		s = new HashSet<KeyStroke>();
		s.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK));
		s.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
		s.add(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0));
		buttonPanel.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, s);
				
	}
	
	public static int showMessageDialog(Window parent, String title, String message, Icon icon, String[] labels, int selIdx) {
		WowMessageBox mb;
		if (parent instanceof Frame) {
			mb = new WowMessageBox((Frame) parent, title, message, icon, labels, selIdx);
		}
		else if (parent instanceof Dialog) {
			mb = new WowMessageBox((Dialog) parent, title, message, icon, labels, selIdx);
		}
		else {
			// Any other or null parent gives a dialog with no given owner, through the Frame
			// constructor.
			mb = new WowMessageBox((Frame) null, title, message, icon, labels, selIdx);
		}
		mb.pack();
		mb.setLocationRelativeTo(mb.getOwner());
		// Blocks here until a button, Escape or a window close disposes the dialog, so selection
		// is final when read.
		mb.setVisible(true);
		return mb.selection;		
	}

}
