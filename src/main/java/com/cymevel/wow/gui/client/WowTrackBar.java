/*
 * Extends a Swing slider so that keyboard steps and thumb drags reach one listener as named
 * callbacks. Handled navigation keys report their move and restart a one-shot 500 ms timer for
 * that key code, which calls endTrack once the key has been quiet that long. The change listener
 * then skips the value change caused by that same key, through the keyPressed flag. Mouse drags
 * report thumbTrk while the value is adjusting, and thumbPos plus endTrack when it settles. Both
 * listeners are attached on the first non-null setListener.
 */
package com.cymevel.wow.gui.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WowTrackBar extends JSlider
{

	static class WowTrackBarEvent extends EventObject
	{
		WowTrackBarEvent(Object source)
		{
			super(source);
		}
	}

	interface WowTrackBarListener extends EventListener
	{
		public void lineUp(WowTrackBarEvent e);
		public void lineDown(WowTrackBarEvent e);
		public void pageUp(WowTrackBarEvent e);
		public void pageDown(WowTrackBarEvent e);
		public void top(WowTrackBarEvent e);
		public void bottom(WowTrackBarEvent e);
		public void thumbPos(WowTrackBarEvent e);
		public void thumbTrk(WowTrackBarEvent e);
		public void endTrack(WowTrackBarEvent e);
	}

	/**
	 * Set by a handled key so that the change event the slider fires for that same key is not also
	 * reported as a thumb move. Releasing the key clears it.
	 */
	private boolean keyPressed;
	/**
	 * One timer per key code, made on first use and then reused, so a held key restarts the same
	 * timer instead of adding new ones.
	 */
	private Map<Integer, Timer> timers = new HashMap<Integer, Timer>();
	/**
	 * Value seen at the last handled change event, so an adjusting event with an unchanged value
	 * can be ignored.
	 */
	private int lastValue;
	private WowTrackBarListener listener;
	/**
	 * Guards against adding the key and change listeners again when setListener is called more
	 * than once.
	 */
	private boolean listenersAdded;
	/**
	 * While false, change events are neither reported nor recorded in lastValue.
	 */
	private boolean listenerEnabled = true;

	public WowTrackBar()
	{
		setValue(0);
		setPaintTicks(true);
	}

	protected void enableListener()
	{
		listenerEnabled = true;
	}

	protected void disableListener()
	{
		listenerEnabled = false;
	}

	/**
	 * The inverted vertical slider puts the minimum at the top rather than the bottom.
	 */
	public void setVertical(boolean v)
	{
		if (v)
		{
			setOrientation(JSlider.VERTICAL);
			setInverted(true);
		}
		else
		{
			setOrientation(JSlider.HORIZONTAL);
			setInverted(false);
		}
	}

	/**
	 * Each call pushes endTrack 500 ms further out. With key auto-repeat every 30 ms, endTrack
	 * fires once, 500 ms after the last repeat.
	 */
	private void restartTimer(int keyCode)
	{
		Timer timer = timers.get(keyCode);
		if (timer == null)
		{
			timer = new Timer(500, new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (listener != null)
					{
						listener.endTrack(new WowTrackBarEvent(WowTrackBar.this));
					}
				}
			});
			timer.setRepeats(false);
			timers.put(keyCode, timer);
			timer.start();
		}
		else
		{
			timer.restart();
		}
	}

	public WowTrackBarListener getListener()
	{
		return listener;
	}

	/**
	 * Setting null leaves the listeners attached; every callback site checks listener for null.
	 */
	public void setListener(WowTrackBarListener listener)
	{
		this.listener = listener;
		if (this.listener != null && ! listenersAdded)
		{
			addListeners();
			listenersAdded = true;
		}
	}

	private void addListeners()
	{
		addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				switch (e.getKeyCode())
				{
				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_UP:
					if (listener != null)
					{
						listener.lineUp(new WowTrackBarEvent(WowTrackBar.this));
					}
					restartTimer(e.getKeyCode());
					keyPressed = true;
					break;

				case KeyEvent.VK_RIGHT:
				case KeyEvent.VK_DOWN:
					if (listener != null)
					{
						listener.lineDown(new WowTrackBarEvent(WowTrackBar.this));
					}
					restartTimer(e.getKeyCode());
					keyPressed = true;
					break;

				case KeyEvent.VK_PAGE_UP:
					if (listener != null)
					{
						listener.pageUp(new WowTrackBarEvent(WowTrackBar.this));
					}
					restartTimer(e.getKeyCode());
					keyPressed = true;
					break;

				case KeyEvent.VK_PAGE_DOWN:
					if (listener != null)
					{
						listener.pageDown(new WowTrackBarEvent(WowTrackBar.this));
					}
					restartTimer(e.getKeyCode());
					keyPressed = true;
					break;

				case KeyEvent.VK_HOME:
					if (listener != null)
					{
						listener.top(new WowTrackBarEvent(WowTrackBar.this));
					}
					restartTimer(e.getKeyCode());
					keyPressed = true;
					break;

				case KeyEvent.VK_END:
					if (listener != null)
					{
						listener.bottom(new WowTrackBarEvent(WowTrackBar.this));
					}
					restartTimer(e.getKeyCode());
					keyPressed = true;
					break;

				// An unhandled key clears the flag so that any change it causes is reported as a
				// thumb move.
				default:
					keyPressed = false;
				}
			}

			// A key at the slider's limit changes nothing, so its release clears the flag instead.
			public void keyReleased(KeyEvent e)
			{
				keyPressed = false;
			}
		});

		addChangeListener(new ChangeListener()
		{

			@Override
			public void stateChanged(ChangeEvent e)
			{
				// An event passes if the value moved or adjusting has stopped. Dragging from 5 to
				// 7 and releasing at 7 reports thumbTrk at 6 and 7, and the release still gets
				// through to report thumbPos and endTrack.
				if (listenerEnabled && (getValue() != lastValue || ! getValueIsAdjusting()))
				{
					if (keyPressed)
					{
						keyPressed = false;
					}
					else if (getValueIsAdjusting())
					{
						if (listener != null)
						{
							listener.thumbTrk(new WowTrackBarEvent(WowTrackBar.this));
						}
					}
					else
					{
						if (listener != null)
						{
							listener.thumbPos(new WowTrackBarEvent(WowTrackBar.this));
							listener.endTrack(new WowTrackBarEvent(WowTrackBar.this));
						}
					}
					// Recorded even for key-caused changes, so the next drag compares against the
					// current value.
					lastValue = getValue();
				}
			}
		});
	}
}
