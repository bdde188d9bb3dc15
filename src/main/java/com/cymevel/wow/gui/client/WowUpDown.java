/*
 * Implements a spin control: two arrow buttons that step an int value by a set increment inside a
 * minimum and maximum, either clamped or wrapped, and optionally mirror it as text in a buddy
 * component. Pressing a button creates an EventDispatcher that steps once at once, then repeats
 * every 75 ms after 300 ms, until the mouse is released or leaves, which reports endScroll. When
 * the buddy is focusable, the up and down keys on it step as well, and a one-shot 200 ms timer per
 * direction reports endScroll after the key stops. Each step reads the number back from the buddy
 * text, applies the increment, limits it, writes the text back and reports thumbPos.
 */
package com.cymevel.wow.gui.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicArrowButton;

public class WowUpDown extends JComponent implements WowComposite
{
	/**
	 * fireEvent compares actions with ==, so these exact constants must be used; any other string
	 * steps down.
	 */
	static final String ACTION_UP = "Up";
	static final String ACTION_DOWN = "Down";

	static class WowUpDownEvent extends EventObject
	{
		WowUpDownEvent(Object source)
		{
			super(source);
		}
	}

	private class EventDispatcher implements ActionListener
	{
		private Timer t;
		private String action;

		/**
		 * The first step fires in the constructor, so a click released before 300 ms still changes
		 * the value once.
		 */
		EventDispatcher(String action)
		{
			this.action = action; 
			fireEvent();
			t = new Timer(75, this);
			t.setInitialDelay(300);
			t.setRepeats(true);
			t.start();
		}

		private void fireEvent()
		{
			if (action == ACTION_UP)
			{
				increment();
			}
			else
			{
				decrement();
			}
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			fireEvent();
		}

	}
	/*
	 * Arrow button that keeps track of its own focusable flag and
	 * repeats its action while the mouse is held down
	 */
	private class MyArrowButton extends BasicArrowButton
	{
		/**
		 * Mirrors the flag passed to setFocusable, and isFocusable returns it.
		 */
		private boolean focusable;
		private String action;

		MyArrowButton(int direction, String action)
		{
			super(direction);
			setFocusable(true);

			this.action = action;

			addMouseListener(new MouseAdapter()
			{
				EventDispatcher ed;

				// The null check keeps a release after an exit from reporting endScroll twice, and
				// skips it when a press on a disabled control made no dispatcher.
				private void end()
				{
					if (ed != null)
					{
						ed.t.stop();
						ed = null;
						if (listener != null)
						{
							listener.endScroll(new WowUpDownEvent(WowUpDown.this));
						}
					}
				}

				public void mouseReleased(MouseEvent e)
				{
					end();
				}

				public void mouseExited(MouseEvent e)
				{
					end();
				}

				public void mousePressed(MouseEvent e)
				{
					if (isEnabled())
					{
						ed = new EventDispatcher(MyArrowButton.this.action);
					}
				}
			});
		}

		public boolean isFocusable()
		{
			return focusable;
		}

		public void setFocusable(boolean focusable)
		{
			super.setFocusable(focusable);
			this.focusable = focusable;
		}

	}

	/**
	 * Taken from the default locale, so it matches the separator FORMAT inserts.
	 */
	private static final char GROUP_SEPARATOR = DecimalFormatSymbols.getInstance().getGroupingSeparator();
	/**
	 * Groups digits by threes, e.g. 12345 becomes "12,345" where the separator is a comma.
	 */
	private static final DecimalFormat FORMAT = new DecimalFormat("#,###");

	private MyArrowButton button1;
	private MyArrowButton button2;
	private JPanel buttonPanel;
	private boolean horizontal;
	private JComponent buddy;
	private boolean buddyFocusable;
	private int minimum;
	private int maximum;
	private int value;
	private int increment;
	private boolean valueWrap;
	private boolean useArrowKeys;
	private boolean updateBuddy = true;
	private boolean addGroupSeparators = true;
	private boolean hexadecimal;
	private Map<String, Timer> timers = new HashMap<String, Timer>();
	private WowUpDownListener listener;

	public WowUpDown()
	{
		setLayout(new BorderLayout());
		buttonPanel = new JPanel();
		// These directions and actions are overwritten by the setHorizontal(true) call below,
		// which runs because the panel is still empty.
		button1 = new MyArrowButton(SwingConstants.WEST, ACTION_UP);
		button2 = new MyArrowButton(SwingConstants.EAST, ACTION_DOWN);
		setHorizontal(true);
		add(buttonPanel, BorderLayout.CENTER);
	}

	public WowUpDownListener getListener()
	{
		return listener;
	}

	public void setListener(WowUpDownListener listener)
	{
		this.listener = listener;
	}

	private void restartTimer(String key)
	{
		Timer timer = timers.get(key);
		if (timer == null)
		{
			timer = new Timer(200, new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (listener != null)
					{
						listener.endScroll(new WowUpDownEvent(WowUpDown.this));
					}
				}
			});
			timer.setRepeats(false);
			timers.put(key, timer);
			timer.start();
		}
		else
		{
			timer.restart();
		}
	}

	/* API */

	public void setHorizontal(boolean h)
	{
		// The empty-panel check makes the first call build the buttons even if h equals the
		// current flag.
		if (horizontal != h || buttonPanel.getComponentCount() == 0)
		{
			horizontal = h;
			buttonPanel.removeAll();
			if (horizontal)
			{
				// Horizontal: the left arrow steps down and the right arrow steps up. Vertical:
				// the top arrow steps up.
				buttonPanel.setLayout(new GridLayout(1, 2));
				button1.setDirection(SwingConstants.WEST);
				button1.action = ACTION_DOWN;
				button2.setDirection(SwingConstants.EAST);
				button2.action = ACTION_UP;
			}
			else
			{
				buttonPanel.setLayout(new GridLayout(2, 1));
				button1.setDirection(SwingConstants.NORTH);
				button1.action = ACTION_UP;
				button2.setDirection(SwingConstants.SOUTH);
				button2.action = ACTION_DOWN;
			}
			buttonPanel.add(button1);
			buttonPanel.add(button2);
			buttonPanel.doLayout();
		}
	}

	/**
	 * A null buddy or a position of 0 or less leaves the buttons alone in the center. Position 4
	 * puts them west of the buddy, and any other positive value puts them east.
	 */
	public void setBuddy(JComponent comp, int position, boolean focusable)
	{
		buddy = comp;
		buddyFocusable = focusable;

		removeAll();
		if (buddy != null && position > 0)
		{
			add(buddy, BorderLayout.CENTER);
			switch (position)
			{
			case 4:
				add(buttonPanel, BorderLayout.WEST);
				break;

			default:
				add(buttonPanel, BorderLayout.EAST);
				break;
			}
		}
		else
		{
			add(buttonPanel, BorderLayout.CENTER);
		}

		if (buddy != null && buddyFocusable)
		{
			// The key listener goes on the buddy's own focus owner, resolved through WowComposite
			// when the buddy is composite.
			getFocusOwner().addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent ke)
				{
					if (useArrowKeys)
					{
						switch (ke.getKeyCode())
						{
						case KeyEvent.VK_UP:
							increment();
							restartTimer(ACTION_UP);
							break;

						case KeyEvent.VK_DOWN:
							decrement();
							restartTimer(ACTION_DOWN);
							break;
						}
					}
				}
			});
			// The buttons give up focus so that keyboard focus stays in the buddy.
			button1.setFocusable(false);
			button2.setFocusable(false);
		}
		else
		{
			button1.setFocusable(true);
			button2.setFocusable(true);
		}

		doLayout();
	}

	public Component getFocusOwner()
	{
		if (buddy != null && buddyFocusable)
		{
			if (buddy instanceof WowComposite)
			{
				return ((WowComposite) buddy).getFocusOwner();
			}

			return buddy;
		}

		return button1;
	}

	public int getMinimum()
	{
		return minimum;
	}

	public int getMaximum()
	{
		return maximum;
	}

	public int getValue()
	{
		return value;
	}

	public void setMinimum(int minimum)
	{
		this.minimum = minimum;
	}

	public void setMaximum(int maximum)
	{
		this.maximum = maximum;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public int getIncrement()
	{
		return increment;
	}

	public void setIncrement(int increment)
	{
		this.increment = increment;
	}

	public void setValueWrap(boolean w)
	{
		valueWrap = w;
	}

	public void setUseArrowKeys(boolean b)
	{
		useArrowKeys = b;
	}

	public void setUpdateBuddy(boolean updateBuddy)
	{
		this.updateBuddy = updateBuddy;
	}

	public void setAddGroupSeparators(boolean addGroupSeparators)
	{
		this.addGroupSeparators = addGroupSeparators;
	}

	public void setHexadecimal(boolean hexadecimal)
	{
		this.hexadecimal = hexadecimal;
	}

	private void increment()
	{
		// The buddy text is the base, so typed edits count. With "1,000" shown and an increment of
		// 10, the value becomes 1010.
		value = getBuddyValue() + increment;
		valueChanged();
	}

	private void decrement()
	{
		value = getBuddyValue() - increment;
		valueChanged();
	}

	private int getBuddyValue()
	{
		// The stored value is the fallback when the buddy text cannot be parsed.
		int v = value;
		if (buddy != null && updateBuddy)
		{
			String text = "";
			if (buddy instanceof WowEditBox)
			{
				text = ((WowEditBox) buddy).getText();
			}
			else if (buddy instanceof WowStaticText)
			{
				text = ((WowStaticText) buddy).getText();
			}
			text = text.trim();
			if (hexadecimal)
			{
				try
				{
					// Drops the two-character prefix written by setBuddyValue, so "0x1F" gives 31.
					// Shorter or bad text throws, and the catch keeps the fallback.
					v = Integer.parseInt(text.substring(2), 16);
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				if (addGroupSeparators)
				{
					// The separator is escaped because replaceAll takes a regex, where a "."
					// separator would match any character.
					text = text.replaceAll("\\" + GROUP_SEPARATOR, "");
				}
				try
				{
					v = Integer.parseInt(text);
				}
				catch (Exception e)
				{
				}
			}
		}
		return v;
	}

	private void setBuddyValue()
	{
		if (buddy != null && updateBuddy)
		{
			String text;
			if (hexadecimal)
			{
				// For example 255 is written as "0xFF".
				text = "0x" + Integer.toHexString(value).toUpperCase();
			}
			else
			{
				if (addGroupSeparators)
				{
					text = FORMAT.format(value);
				}
				else
				{
					text = Integer.toString(value);
				}
			}
			if (buddy instanceof WowEditBox)
			{
				((WowEditBox) buddy).setText(text);
			}
			else if (buddy instanceof WowStaticText)
			{
				((WowStaticText) buddy).setText(text);
			}
		}
		// Focus returns to the buddy or the first button after every step.
		requestFocusInWindow();
	}

	private void valueChanged()
	{
		if (valueWrap)
		{
			if (value > maximum)
			{
				// Overshoot is carried to the other end. With min 0 and max 10, 11 becomes 0, 12
				// becomes 1 and -3 becomes 8.
				value = minimum + value - maximum - 1;
			}
			else if (value < minimum)
			{
				value = maximum + value - minimum + 1;
			}
		}
		else
		{
			// Clamping: with a minimum of 0 and a maximum of 10, 12 becomes 10 and -2 becomes 0.
			if (value > maximum)
			{
				value = maximum;
			}
			else if (value < minimum)
			{
				value = minimum;
			}
		}
		setBuddyValue();

		if (listener != null)
		{
			// Reported after the text is written, so the listener sees the new text and getValue
			// agree.
			listener.thumbPos(new WowUpDownEvent(this));
		}
	}

	@Override
	public void requestFocus()
	{
		// Focus is sent to the buddy when it takes focus, otherwise to the first arrow button.
		if (buddy != null && buddyFocusable)
		{
			buddy.requestFocus();
		}
		else
		{
			button1.requestFocus();
		}
	}

	@Override
	public boolean requestFocusInWindow()
	{
		if (buddy != null && buddyFocusable)
		{
			return buddy.requestFocusInWindow();
		}
		else
		{
			return button1.requestFocusInWindow();
		}
	}

	/**
	 * thumbPos follows every step. endScroll follows a button release or exit, or 200 ms without a
	 * further arrow key.
	 */
	interface WowUpDownListener extends EventListener
	{
		public void thumbPos(WowUpDownEvent e);
		public void endScroll(WowUpDownEvent e);
	}
}
