/*
 * Calendar panel that passes each change of its "calendar" property to one ChangeListener as a
 * ChangeEvent from this component. Colors and fonts are applied through static RemoteDateComponent
 * helpers. The month/year foreground is also stored so the property listener can set it again on
 * the year spinner's editor after each calendar change.
 */
package com.cymevel.wow.gui.client;

import com.toedter.calendar.JCalendar;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WowMonthCalendar extends JCalendar implements WowDateChooser {

	/**
	 * The single listener, replaced by setListener; while null, changes are not passed on.
	 */
	private ChangeListener listener;
	private Color monthYearForeground;
	
	public WowMonthCalendar() {
		this.addPropertyChangeListener("calendar", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Reapplies the stored foreground to the year spinner editor each time the
				// calendar changes.
				if (monthYearForeground != null) {
					((JSpinner) getYearChooser().getSpinner()).getEditor().setForeground(monthYearForeground);
				}
				if (listener != null) {
					listener.stateChanged(new ChangeEvent(WowMonthCalendar.this));
				}
			}
		});
	}
	
	public JCalendar getJCalendar() {
		return this;
	}
	
    public void setCalendarDecorationBackground(Color c) {
		RemoteDateComponent.setCalendarDecorationBackground(this, c);
	}	
    
    public void setCalendarDayChooserBackground(Color c) {
  		RemoteDateComponent.setCalendarDayChooserBackground(this, c);
  	}	
      
  	public void setCalendarDayChooserForeground(Color c) {
  		RemoteDateComponent.setCalendarDayChooserForeground(this, c);  		
  	}
  	
  	public void setCalendarMonthYearChooserBackground(Color c) {
  		RemoteDateComponent.setCalendarMonthYearChooserBackground(this, c);
  	}		
  
  	public void setCalendarMonthYearChooserForeground(Color c) {
  		// Stored so the property listener can reapply it after calendar changes.
  		this.monthYearForeground = c;
  		RemoteDateComponent.setCalendarMonthYearChooserForeground(this, c);
  	}	
  	
  	public void setCalendarWeekDayForeground(Color c) {
  		RemoteDateComponent.setCalendarWeekDayForeground(this, c);
  	}	
  	
  	public void setCalendarDayChooserFont(Font f) {
  		RemoteDateComponent.setCalendarDayChooserFont(this, f);
  	}

  	public void setCalendarMonthYearChooserFont(Font f) {
  		RemoteDateComponent.setCalendarMonthYearChooserFont(this, f);
  	}	
  	
	public void setListener(ChangeListener cl) {
		this.listener = cl;
	}

	public void setCalendarSundayForeground(Color c) {
		RemoteDateComponent.setCalendarSundayForeground(this, c);
	}

}
