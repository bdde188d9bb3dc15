/* Stand-in for the host COBOL runtime: its animation player. It renders nothing; playing and stopping tell the callback. */
package com.veltera.gui.client.fx;

import javax.swing.JComponent;

/** Plays a media file; start and stop of playing go to the callback. */
public class JFXAnimation extends JComponent {
	private static final long serialVersionUID = 1L;

	/** Told when playing starts and when it stops. */
	public interface Callback {
		void start();

		void stop();
	}

	private Callback callback;
	private boolean autoPlay;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	/** Nothing is rendered, so the media itself is not kept. */
	public void setMediaFile(String name, byte[] data) {
	}

	/** A new player for the media file; it starts at once with auto play. */
	public void createPlayer() {
		if (autoPlay) {
			callback.start();
		}
	}

	public void setPlay(boolean play) {
		if (play) {
			callback.start();
		} else {
			stop();
		}
	}

	public void play(int repeatCount, int lastFrame, int firstFrame) {
		callback.start();
	}

	public void stop() {
		callback.stop();
	}
}
