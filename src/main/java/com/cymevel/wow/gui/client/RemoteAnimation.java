/*
 * Mirrors an animation control's settings in fields and forwards those that affect playback to a
 * WowAnimation. Autoplay and the file go straight through, edge flags go through updateBorder, and
 * play and stop calls are passed on.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

/**
 * Animation control. Start and stop of playback are reported as START_EVENT_ID and STOP_EVENT_ID.
 */
public class RemoteAnimation extends RemoteStandardComponent implements Bordered, WowAnimation.WowAnimationListener {

	public RemoteAnimation() {
	}

	private boolean autoplay;
	private boolean center;
	private boolean border;
	private boolean clientedge,modalframe,staticedge;
	private String animationfile;


	public boolean isAutoplay() {
		return autoplay;
	}

	public boolean isCenter() {
		return center;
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

	private WowAnimation getAnimation(){
		return (WowAnimation)getGUIComponent();
	}
	
	public void setAutoplay(boolean autoplay) {
		this.autoplay = autoplay;
		getAnimation().setAutoPlay(this.autoplay);
	}

	/**
	 * center is only stored; unlike autoplay, it is not passed to the animation.
	 */
	public void setCenter(boolean center) {
		this.center = center;
	}

	/**
	 * Each edge setter stores its flag before calling updateBorder.
	 */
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

	public String getAnimationfile() {
		return this.animationfile;
	}

	public void setAnimationfile(String animation) {
		this.animationfile = animation;
		getAnimation().setMediaFile(this.animationfile);
	}

	protected JComponent createGUIComponent() {
		return new WowAnimation();
	}

	public int getRemoteWidgetType() {
		return Widget.ANIMATION_TYPE;
	}

	/**
	 * open changes the media file without updating animationfile, so getAnimationfile keeps
	 * returning the earlier name, and it returns true in every case.
	 */
	public boolean open(String fileName) {
		getAnimation().setMediaFile(fileName);
		return true;
	}

	/**
	 * Arguments reach the animation in the same order, with the last frame before the first.
	 */
	public void play(int repeatCount, int lastFrame, int firstFrame) {
		getAnimation().play(repeatCount, lastFrame, firstFrame);
	}

	public void stop() {
		getAnimation().stop();
	}

	/**
	 * Does not call super.addListeners, so only the animation listener is registered here.
	 */
	public void addListeners() {
		getAnimation().setListener(this);
	}


	/**
	 * Playback start becomes START_EVENT_ID and stop becomes STOP_EVENT_ID, both with argument 0.
	 */
	public void start(WowAnimation.WowAnimationEvent e) {
		pushEvent(Event.START_EVENT_ID,0);		
	}

	public void stop(WowAnimation.WowAnimationEvent e) {
		pushEvent(Event.STOP_EVENT_ID, 0);
	}

	@Override
	public String getLayoutDataKey() {
		return "animation";
	}
	
}
