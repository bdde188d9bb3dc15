/*
 * Hosts a JavaFX-based animation component that is loaded by class name at runtime, and forwards
 * setup and playback calls to it by reflection. The inner component's start and stop callbacks are
 * relayed to one listener through a dynamic proxy. When loading fails, an empty JLabel takes its
 * place, and later forwarded calls fail with their errors only printed.
 */
package com.cymevel.wow.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WowAnimation extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Event object for WowAnimation events
	 */
	static class WowAnimationEvent extends EventObject {

		private static final long serialVersionUID = 1L;

		/**
		 * @param source
		 */
		WowAnimationEvent(Object source) {
			super(source);
		}

	}

	/**
	 * Event listener for WowAnimation events
	 */
	interface WowAnimationListener extends EventListener {
		/**
		 * @param event
		 */
		void start(WowAnimationEvent event);

		/**
		 * @param event
		 */
		void stop(WowAnimationEvent event);
	}

	/**
	 * media file name
	 */
	private String mediaFile;
	/**
	 * JavaFX animation class, accessed by reflection
	 */
	private Class jfxAnimationClass;
	private final JComponent jfxAnimation;
	private WowAnimationListener listener;

	public WowAnimation() {
		JComponent jc;

		try {
			jfxAnimationClass = Class.forName("com.veltera.gui.client.fx.JFXAnimation");

			jc = (JComponent) jfxAnimationClass.newInstance();
			Class cb = Class.forName("com.veltera.gui.client.fx.JFXAnimation$Callback");
			// The proxy implements the callback interface loaded by name; only methods named start
			// and stop reach the listener, and every call returns null.
			Object callback = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { cb },
					new InvocationHandler() {
						@Override
						public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
							if (method.getName().equals("start")) {
								// The listener is read when the callback fires, so a listener set
								// after construction still gets events.
								if (listener != null)
									listener.start(new WowAnimationEvent(WowAnimation.this));
							} else if (method.getName().equals("stop")) {
								if (listener != null)
									listener.stop(new WowAnimationEvent(WowAnimation.this));
							}
							return null;
						}
					});
			jfxAnimationClass.getMethod("setCallback", cb).invoke(jc, callback);
		} catch (Throwable t) {
			t.printStackTrace();
			// Any failure, including a missing class, leaves a blank label so the panel can still
			// be laid out.
			jc = new JLabel();
		}

		jfxAnimation = jc;
		setLayout(new BorderLayout());
		add(jfxAnimation, BorderLayout.CENTER);
	}

	/**
	 * @param listener
	 */
	public void setListener(WowAnimationListener listener) {
		this.listener = listener;
	}

	/**
	 * @param mediaFile
	 */
	public void setMediaFile(String mediaFile) {
		// Null or the current name is ignored, so the player is rebuilt only when the media
		// actually changes.
		if (mediaFile != null && !mediaFile.equals(this.mediaFile)) {
			this.mediaFile = mediaFile;
			createPlayer();
		}
	}

	/**
	 * @param ap
	 */
	public void setAutoPlay(boolean ap) {
		try {
			jfxAnimationClass.getMethod("setAutoPlay", boolean.class).invoke(jfxAnimation, ap);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JComponent#setBackground(java.awt.Color)
	 */
	@Override
	public void setBackground(Color c) {
		super.setBackground(c);
		// The superclass constructor can call this before jfxAnimation is assigned, so reflection
		// is skipped in that case.
		if (jfxAnimation != null) {
			try {
				jfxAnimationClass.getMethod("setBackground", Color.class).invoke(jfxAnimation, c);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	private void createPlayer() {
		byte[] b = WowGuiFactoryImpl.getResource(mediaFile);
		// Without resource bytes no player is created and nothing is reported.
		if (b != null) {
			try {
				jfxAnimationClass.getMethod("setMediaFile", String.class, byte[].class).invoke(jfxAnimation, mediaFile,
						b);
				// The media must be set before createPlayer is invoked, and doLayout then fits the
				// new player into the panel.
				jfxAnimationClass.getMethod("createPlayer").invoke(jfxAnimation);
				doLayout();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
	/**
	 * @param play
	 */
	public void setPlay(boolean play) {
		try {
			jfxAnimationClass.getMethod("setPlay", boolean.class).invoke(jfxAnimation, play);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * @param repeatCount
	 * @param lastFrame
	 * @param firstFrame
	 */
	public void play(int repeatCount, int lastFrame, int firstFrame) {
		try {
			// The arguments are passed unchanged in the order repeatCount, lastFrame, firstFrame.
			jfxAnimationClass.getMethod("play", int.class, int.class, int.class).invoke(jfxAnimation, repeatCount,
					lastFrame, firstFrame);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void stop() {
		try {
			jfxAnimationClass.getMethod("stop").invoke(jfxAnimation);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
