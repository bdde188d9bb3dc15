/*
 * Wraps a Swing timer in an invisible component that calls one listener on each tick while the
 * component is enabled. The timer only runs after setDelay, which sets both the repeat interval
 * and the first wait and restarts it, so a repeated call starts the count over; stop halts it
 * until the next setDelay.
 */
package com.cymevel.wow.gui.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.Timer;

public class WowTimer
extends JComponent {

    static class WowTimerEvent
    extends EventObject {

        WowTimerEvent(Object source) {
            super(source);
        }

    }

    interface WowTimerListener
    extends EventListener {

        void timer(WowTimerEvent evt);

    }

    private Timer timer;
    private WowTimerListener listener;

    public WowTimer() {
        // Calls super directly because the override below ignores every request, which keeps the
        // component hidden.
        super.setVisible(false);
        timer = new Timer(0, new ActionListener() {

                              @Override
                              public void actionPerformed(ActionEvent e) {
                                  // Ticks keep arriving while disabled; they are just not passed
                                  // on.
                                  if (isEnabled() && listener != null) {
                                      listener.timer(new WowTimerEvent(WowTimer.this));
                                  }

                              }

                          });
    }

    public void setListener(WowTimerListener listener) {
        this.listener = listener;
    }

    public void setDelay(int delay) {
        timer.setDelay(delay);
        // The first tick waits the interval too.
        timer.setInitialDelay(delay);
        timer.restart();
    }

    public void stop() {
        timer.stop();
    }

    @Override
    public void setVisible(boolean v) {
    }

}
