package com.cymevel.wow.gui.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JScrollBar;
import javax.swing.Timer;

/**
 * Scroll bar with non-repetitive stop.
 * 
 * Implements additional APIs to the functionalities offered by 
 * <code>JScrollBar</code>, in order to notify a single end of scroll event 
 * for types of scrolling not coming from the mouse.
 */
public class WowScroll extends JScrollBar {

	/**
	 * It is invoked to notify important scroll events to the controlling 
	 * scrollable object.
	 */
	static class WowScrollEvent extends EventObject {

		WowScrollEvent(Object source) {
			super(source);
		}
	}

	interface WowScrollListener extends EventListener {

		/**
		 * It is invoked on scroll line up.
		 * 
		 * @param e
		 *            event details passed when the scrollbar is moved
		 */
		void lineUp(WowScrollEvent e);

		/**
		 * It is invoked on scroll line down.
		 * 
		 * @param e
		 *            event details passed when the scrollbar is moved
		 */
		void lineDown(WowScrollEvent e);

		/**
		 * It is invoked on scroll page up.
		 * 
		 * @param e
		 *            event details passed when the scrollbar is moved
		 */
		void pageUp(WowScrollEvent e);

		/**
		 * It is invoked on scroll page down.
		 * 
		 * @param e
		 *            event details passed when the scrollbar is moved
		 */
		void pageDown(WowScrollEvent e);

		/**
		 * It is invoked if the thumb position is changed to a new value.
		 * 
		 * @param e
		 *            event details passed when the scrollbar is moved
		 */
		void thumbPos(WowScrollEvent e);

		/**
		 * It is invoked during thumb drag.
		 * 
		 * @param e
		 *            event details passed when the scrollbar is moved
		 */
		void thumbTrk(WowScrollEvent e);

		/**
		 * It is invoked when scrolling stops: 1/2 second after pageUp, 
		 * pageDown, lineUp or lineDown, or right after thumbPos, Home or End.
		 * 
		 * @param e
		 *            event details passed when the scrollbar is moved
		 */
		void endScroll(WowScrollEvent e);
	};

	/**
	 * Set by a handled key so that the adjustment event caused by the same key is not reported a
	 * second time. Any other key, and the release of any key, clears it.
	 */
	private boolean keyPressed;

	/**
	 * One non-repeating timer per key code. Each key code therefore has its own 500 ms quiet
	 * period and its own endScroll.
	 */
	private Map<Integer, Timer> timers = new HashMap<Integer, Timer>();

	/**
	 * Value at the previous handled adjustment. The next change is compared against it to classify
	 * it as a line or page step.
	 */
	private int lastValue;

	private WowScrollListener listener;

	private boolean listenersAdded;

	/**
	 * While false, adjustment events are ignored completely and lastValue is not updated.
	 */
	private boolean listenerEnabled = true;

	private final boolean vertical;
	
	public WowScroll(boolean isVertical) {
		super(isVertical ? VERTICAL : HORIZONTAL);
		this.vertical = isVertical;
		// Runs before any listener is installed, so it notifies nothing.
		setValue(0);
	}

	protected void enableListener() {
		listenerEnabled = true;
	}

	protected void disableListener() {
		listenerEnabled = false;
	}

	// Notifies the end of scrolling to the listener, if no other related 
	// event occurs in the 500 millisecond interval after the keystroke.
	private void restartTimer(int keyCode) {
		// The first call for a key code creates and starts the timer. Later calls restart it, so
		// endScroll fires 500 ms after the last event with that code.
		Timer timer = timers.get(keyCode);
		if (timer == null) {
			timer = new Timer(500, new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					if (listener != null) {
						listener.endScroll(new WowScrollEvent(WowScroll.this));
					}
				}
			});
			timer.setRepeats(false);
			timers.put(keyCode, timer);
			timer.start();
		} else {
			timer.restart();
		}
	}

	public WowScrollListener getListener() {
		return listener;
	}

	public void setListener(WowScrollListener listener) {
		this.listener = listener;
		// Key and adjustment listeners are installed only once. Setting a null listener later
		// leaves them installed, and the null checks skip notification.
		if (this.listener != null && !listenersAdded) {
			addListeners();
			listenersAdded = true;
		}
	}

	private void addListeners() {
		addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				switch (e.getKeyCode()) {

				case KeyEvent.VK_PAGE_UP:
					if (listener != null) {
						listener.pageUp(new WowScrollEvent(WowScroll.this));
					}
					restartTimer(e.getKeyCode());
					// The adjustment event this key triggers is consumed by the flag instead of
					// being reported again.
					WowScroll.this.keyPressed = true;
					break;

				case KeyEvent.VK_PAGE_DOWN:
					if (listener != null) {
						listener.pageDown(new WowScrollEvent(WowScroll.this));
					}
					restartTimer(e.getKeyCode());
					WowScroll.this.keyPressed = true;
					break;

				case KeyEvent.VK_HOME:
				case KeyEvent.VK_END:
					if (listener != null) {
						listener.endScroll(new WowScrollEvent(WowScroll.this));
					}
					WowScroll.this.keyPressed = true;
					break;

				case KeyEvent.VK_UP:
				case KeyEvent.VK_LEFT:
					if (listener != null) {
						listener.lineUp(new WowScrollEvent(WowScroll.this));
					}
					restartTimer(e.getKeyCode());
					WowScroll.this.keyPressed = true;
					break;

				case KeyEvent.VK_DOWN:
				case KeyEvent.VK_RIGHT:
					if (listener != null) {
						listener.lineDown(new WowScrollEvent(WowScroll.this));
					}
					restartTimer(e.getKeyCode());
					WowScroll.this.keyPressed = true;
					break;

				default:
					WowScroll.this.keyPressed = false;
				}
			}

			// A key at the bar's limit moves nothing, so its release clears the flag instead.
			public void keyReleased(KeyEvent e) {
				WowScroll.this.keyPressed = false;
			}
		});

		addAdjustmentListener(new AdjustmentListener() {

			public void adjustmentValueChanged(AdjustmentEvent ae) {
				if (listenerEnabled) {
					// A change is processed if the value moved, or if a drag ended (not adjusting)
					// even at the same value.
					if (ae.getValue() != lastValue
							|| !ae.getValueIsAdjusting()) {
						if (keyPressed) {
							keyPressed = false;
						} else {

							if (ae.getValueIsAdjusting()) {
								if (listener != null) {
									WowScrollEvent we = new WowScrollEvent(
											WowScroll.this);
									listener.thumbTrk(we);
								}
							} else if (ae.getValue() == lastValue
									+ getBlockIncrement()) {
								if (listener != null) {
									WowScrollEvent we = new WowScrollEvent(
											WowScroll.this);
									if (vertical) {
										listener.pageDown(we);
									} else {
										listener.pageDown(we);
									}
								}
								restartTimer(KeyEvent.VK_PAGE_UP);
							} else if (ae.getValue() == lastValue
									- getBlockIncrement()) {
								if (listener != null) {
									WowScrollEvent we = new WowScrollEvent(
											WowScroll.this);
									if (vertical) {
										listener.pageUp(we);
									} else {
										listener.pageUp(we);
									}
								}
								restartTimer(KeyEvent.VK_PAGE_DOWN);
							} else if (ae.getValue() == lastValue
									+ getUnitIncrement()) {
								if (listener != null) {
									WowScrollEvent we = new WowScrollEvent(
											WowScroll.this);
									if (vertical) {
										listener.lineDown(we);
									} else {
										listener.lineDown(we);
									}
								}
								restartTimer(KeyEvent.VK_UP);
							} else if (ae.getValue() == lastValue
									- getUnitIncrement()) {
								if (listener != null) {
									WowScrollEvent we = new WowScrollEvent(
											WowScroll.this);
									if (vertical) {
										listener.lineUp(we);
									} else {
										listener.lineUp(we);
									}
								}
								restartTimer(KeyEvent.VK_DOWN);
							} else if (listener != null) {
								WowScrollEvent we = new WowScrollEvent(
										WowScroll.this);
								listener.thumbPos(we);
								listener.endScroll(we);
							}

							// Moves focus to the bar after a non-key change, so the following keys
							// reach the key listener.
							requestFocus();
						}
						// Updated even when the change was consumed by keyPressed, so the next
						// comparison starts from the real value.
						lastValue = ae.getValue();
					}
				}
			}
		});
	}
}
