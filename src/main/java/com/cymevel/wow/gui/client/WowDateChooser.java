/*
 * Contract for a date-picking component that exposes its JCalendar and lets callers set the colors
 * and fonts of the calendar's decoration, day chooser, month/year chooser, weekday and Sunday
 * labels, and register a change listener.
 */
package com.cymevel.wow.gui.client;

import com.toedter.calendar.JCalendar;

import java.awt.Color;
import java.awt.Font;

import javax.swing.event.ChangeListener;

public interface WowDateChooser {

  public JCalendar getJCalendar();
  
  public void setCalendarDecorationBackground(Color c);
  
  public void setCalendarDayChooserBackground(Color c);
  
  public void setCalendarDayChooserForeground(Color c);
  
  public void setCalendarDayChooserFont(Font f);
  
  public void setCalendarMonthYearChooserBackground(Color c);
  
  public void setCalendarMonthYearChooserForeground(Color c);

  public void setCalendarMonthYearChooserFont(Font f);
  
  public void setCalendarWeekDayForeground(Color c);
  
  public void setCalendarSundayForeground(Color c);
  
  public void setListener(ChangeListener cl);
}
