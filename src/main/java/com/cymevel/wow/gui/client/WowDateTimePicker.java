/*
 * Panel that wraps a JDateChooser for date or time entry, optionally preceded by a check box that
 * disables the editor and calendar button while cleared. intSetSpinner rebuilds the chooser
 * whenever the spinner mode or effective pattern changes, and copyAttributes carries the date,
 * font, colors, calendar styling, key listener and alignment across to the new one. Key listeners
 * are merged with AWTEventMulticaster and shared by the chooser and the check box. A listener on
 * the chooser's "date" property reapplies the month/year color, re-checks the box and notifies the
 * ChangeListener given to setListener.
 */
package com.cymevel.wow.gui.client;

import com.veltera.gui.IsguiUtility;
import com.toedter.calendar.JCalendar;
import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JSpinnerDateEditor;
import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WowDateTimePicker extends JPanel implements WowComposite, WowDateChooser {
  
  /**
   * Under STYLE_NONE the pattern given to setFormat is used; the other styles pick a default
   * pattern, and STYLE_TIME also forces the spinner editor and hides the calendar button.
   */
  public static final int STYLE_NONE = 0;
  public static final int STYLE_SHORT_CENTURY = 1;
  public static final int STYLE_LONG = 2;
  public static final int STYLE_TIME = 3;

  private JDateChooser dateChooser;
  private JCheckBox showNoneCb;
  private boolean showNone;
  private boolean spinner;
  /**
   * Read by getFormat only under STYLE_NONE or an unknown style, which is the case while
   * formatStyle is still 0.
   */
  private String format = IsguiUtility.getDefaultCenturyDateFormat();
  private KeyListener keyListener;
  private ChangeListener listener;
  private int formatStyle;
  /**
   * Kept so the date listener can recolor the year spinner's editor after each date change.
   */
  private Color monthYearForeground;
  /**
   * Kept so copyAttributes can reapply the alignment to the text field of a rebuilt chooser.
   */
  private boolean rightAlign;
  
  /**
   * setSpinner(false) runs while dateChooser is still null, so it always builds the first chooser
   * as a text field showing the current date. The check box starts checked and unfocusable.
   */
  public WowDateTimePicker() {
    super();
    setLayout(new BorderLayout());
    setSpinner(false);
    showNoneCb = new JCheckBox();
    showNoneCb.setSelected(true);
    showNoneCb.setFocusable(false);
    showNoneCb.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        intSetShowNoneChecked(showNoneCb.isSelected());
      }
    });
  }
  
  /**
   * Checked enables the editor and calendar button only if the chooser itself is enabled;
   * unchecked disables both and makes the check box focusable. The shared key listener is taken
   * off the check box when checked and put on it when unchecked.
   */
  private void intSetShowNoneChecked(boolean newVal) {
    boolean en = newVal && dateChooser.isEnabled();
    // the focus should be on one of the 2 components: the checkbox or the
    // textfield
    showNoneCb.setFocusable(!newVal);
    ((JComponent)dateChooser.getDateEditor()).setEnabled(en);
    dateChooser.getCalendarButton().setEnabled(en);
    if (keyListener != null) {
      if (newVal) {
        showNoneCb.removeKeyListener(keyListener);
      } else {
        showNoneCb.addKeyListener(keyListener);
      }
    }
    // Focus follows the usable component: the check box takes it from the text field when
    // unchecked, and the chooser takes it back from the check box when re-checked.
    if (!newVal && getTextComponent().isFocusOwner()) {
      showNoneCb.requestFocus();
    } else if (newVal && showNoneCb.isFocusOwner()) {
      dateChooser.requestFocus();
    }
  }
  
  public void setEnabled(boolean b) {
    super.setEnabled(b);
    // Skips the children while no chooser has been built.
    if (dateChooser != null) {
      dateChooser.setEnabled(b);
      showNoneCb.setEnabled(b);
      // Unchecked, the editor and calendar button stay disabled.
      ((JComponent)dateChooser.getDateEditor()).setEnabled(b && showNoneCb.isSelected());
      dateChooser.getCalendarButton().setEnabled(b && showNoneCb.isSelected());
    }
  }
  
  /**
   * Resolves the effective pattern: the default for the style, or the stored format for STYLE_NONE
   * and any other value.
   */
  private String getFormat() {
    switch (formatStyle) {
    case STYLE_SHORT_CENTURY:
      return IsguiUtility.getDefaultCenturyDateFormat();
    case STYLE_LONG:
      return IsguiUtility.getDefaultLongDateFormat();
    case STYLE_TIME:
      return IsguiUtility.getDefaultTimeDateFormat();
    default:
      return format;
    }
  }
  
  private boolean isSpinner() {
    return formatStyle == STYLE_TIME ? true : spinner;
  }
  
  /**
   * Rebuilds only if the pattern or the spinner mode differs before and after. Example: going from
   * STYLE_NONE with spinner false to STYLE_TIME flips isSpinner to true and rebuilds with a
   * spinner editor.
   */
  public void setFormatStyle(int style) {
    String oldFormat = getFormat();
    boolean oldSpinner = isSpinner();
    formatStyle = style;
    String newFormat = getFormat();
    boolean newSpinner = isSpinner();
    if (oldSpinner != newSpinner || !oldFormat.equals(newFormat)) {
      intSetSpinner(newSpinner);
    }
    // Runs after any rebuild, so the button of the new chooser gets the visibility.
    dateChooser.getCalendarButton().setVisible(formatStyle != STYLE_TIME);
  }
  
  /**
   * Under any style but STYLE_NONE, getFormat ignores this.format, so old and new patterns match
   * and no rebuild happens.
   */
  public void setFormat(String format) {
    String oldFormat = getFormat();
    this.format = format;
    String newFormat = getFormat(); 
    // A pattern that SimpleDateFormat rejects is replaced by the default century pattern.
    if (!checkDateFormat(format)) {
      this.format = IsguiUtility.getDefaultCenturyDateFormat();
    }
    if (!oldFormat.equals(newFormat)) {
      intSetSpinner(isSpinner());
    }
  }
  
  /**
   * Any exception, including the NullPointerException for a null pattern, counts as invalid.
   */
  private boolean checkDateFormat(String pattern) {
    try {
      new SimpleDateFormat(pattern);
      return true;
    } catch (Exception ex) {
      return false;
    }
  }
  
  public void setSpinner(boolean sp) {
    boolean oldSpinner = spinner;
    spinner = sp;
    // Builds the first chooser unconditionally; afterwards it rebuilds only when the flag changes
    // and STYLE_TIME is not already forcing the spinner.
    if (dateChooser == null || (oldSpinner != spinner && formatStyle != STYLE_TIME)) {
      intSetSpinner(spinner);
    }
  }
  
  /**
   * The casts rely on isSpinner matching the editor kind the chooser was built with: the text
   * field comes from the spinner's DateEditor, or is the text-field editor itself.
   */
  private JFormattedTextField getTextComponent() {
    if (isSpinner()) {
      JSpinnerDateEditor editor = (JSpinnerDateEditor) dateChooser.getDateEditor();
      return ((JSpinner.DateEditor)editor.getEditor()).getTextField();
    } else {
      return (JTextFieldDateEditor) dateChooser.getDateEditor();
    }
  }
  
  /**
   * The old chooser is detached, cleaned up and loses the date listener before its replacement is
   * built, either with a spinner editor or as a masked text field built from the pattern with a
   * space placeholder.
   */
  private void intSetSpinner(boolean sp) {
    JDateChooser oldDC = dateChooser;
    if (oldDC != null) {
      remove(oldDC);
      oldDC.cleanup();
      oldDC.removePropertyChangeListener("date", propertyChangeListener); //$NON-NLS-1$
    }
    if (sp) {
      dateChooser = new JDateChooser(new JSpinnerDateEditor());
      dateChooser.setDateFormatString(getFormat());
    } else {
      dateChooser = new JDateChooser(getFormat(), IsguiUtility.createMaskFromDatePattern(getFormat(), '#', true), ' ');
    }
    // A rebuilt chooser inherits state from the old one; only the first chooser starts at the
    // current date.
    if (oldDC != null) {
      copyAttributes(oldDC);
    } else {
      // initial value is the current date
      setDate(Calendar.getInstance().getTime());  
    }
    add(dateChooser, BorderLayout.CENTER);
    doLayout();
    // Attached last, so the setDate calls made during the rebuild neither notify the listener nor
    // touch the check box.
    dateChooser.addPropertyChangeListener("date", propertyChangeListener); //$NON-NLS-1$
  }
  
  public Date getDate() {
    return dateChooser.getDate();
  }
  
  public void setDate(Date d) {
    dateChooser.setDate(d);
  }
  
  /**
   * Must run after dateChooser points at the new chooser, because getJCalendar and
   * getTextComponent read it. The Sunday color is read straight from the old JCalendar rather than
   * through RemoteDateComponent.
   */
  private void copyAttributes(JDateChooser from) {
    if (keyListener != null) {
      from.removeKeyListener(keyListener);
      dateChooser.addKeyListener(keyListener);
    }
    dateChooser.setDate(from.getDate());
    dateChooser.setFont(from.getFont());
    dateChooser.setBackground(from.getBackground());    
    dateChooser.setForeground(from.getForeground());
    RemoteDateComponent.setCalendarDecorationBackground(getJCalendar(), RemoteDateComponent.getCalendarDecorationBackground(from.getJCalendar()));
    RemoteDateComponent.setCalendarDayChooserForeground(getJCalendar(), RemoteDateComponent.getCalendarDayChooserForeground(from.getJCalendar()));
    RemoteDateComponent.setCalendarDayChooserBackground(getJCalendar(), RemoteDateComponent.getCalendarDayChooserBackground(from.getJCalendar()));
    RemoteDateComponent.setCalendarDayChooserFont(getJCalendar(), RemoteDateComponent.getCalendarDayChooserFont(from.getJCalendar()));
    RemoteDateComponent.setCalendarMonthYearChooserForeground(getJCalendar(), RemoteDateComponent.getCalendarMonthYearChooserForeground(from.getJCalendar()));
    RemoteDateComponent.setCalendarMonthYearChooserBackground(getJCalendar(), RemoteDateComponent.getCalendarMonthYearChooserBackground(from.getJCalendar()));
    RemoteDateComponent.setCalendarMonthYearChooserFont(getJCalendar(), RemoteDateComponent.getCalendarMonthYearChooserFont(from.getJCalendar()));
    RemoteDateComponent.setCalendarWeekDayForeground(getJCalendar(), RemoteDateComponent.getCalendarWeekDayForeground(from.getJCalendar()));
    RemoteDateComponent.setCalendarSundayForeground(getJCalendar(), from.getJCalendar().getSundayForeground());
    setRightAlignedText(rightAlign);
  }
  
  /**
   * Adds or removes the check box only when the flag changes. Hiding it leaves its checked state
   * alone, so an unchecked box keeps the editor disabled.
   */
  public void setShowNone(boolean b) {
    if (showNone != b) {
      showNone = b;
      if (b) {
        add(showNoneCb, BorderLayout.WEST);
      } else {
        remove(showNoneCb);
      }
      doLayout();
    }
  }
  
  public JCalendar getJCalendar() {
    return dateChooser.getJCalendar();
  }

  public JDateChooser getJDateChooser() {
    return dateChooser;
  }
  
  /**
   * Returns the chooser even while the check box holds the focus.
   */
  public Component getFocusOwner() {
    return dateChooser;
  }

  public void requestFocus() {
    dateChooser.requestFocus();
  }
  
  public boolean requestFocusInWindow() {
    return dateChooser.requestFocusInWindow();
  }
  
  /**
   * Once a chooser exists, the merged listener is removed from both components, extended with kl
   * and added back, so each component holds one combined listener. Before that, the panel itself
   * receives kl.
   */
  public void addKeyListener(KeyListener kl) {
    if (dateChooser != null) {
      if (keyListener != null) {
        dateChooser.removeKeyListener(keyListener);
        showNoneCb.removeKeyListener(keyListener);
      }
      keyListener = AWTEventMulticaster.add(keyListener, kl);
      dateChooser.addKeyListener(keyListener);
      showNoneCb.addKeyListener(keyListener);
    } else {
      super.addKeyListener(kl);
    }
  }
  
  public void removeKeyListener(KeyListener kl) {
    if (dateChooser != null) {
      if (keyListener != null) {
        dateChooser.removeKeyListener(keyListener);
        showNoneCb.removeKeyListener(keyListener);
        // When kl was the last listener, keyListener becomes null and neither component gets a
        // listener back.
        keyListener = AWTEventMulticaster.remove(keyListener, kl);
        if (keyListener != null) {
          dateChooser.addKeyListener(keyListener);
          showNoneCb.addKeyListener(keyListener);
        }
      }
    } else {
      super.removeKeyListener(kl);
    }
  }
  
  public void setFont(Font f) {
    // The fallback covers calls made while no chooser exists yet.
    if (dateChooser != null) {
      dateChooser.setFont(f);
      ((JComponent)dateChooser.getDateEditor()).setFont(f);
    } else {
      super.setFont(f);
    }
  }
  
  public Font getFont() {
    return dateChooser != null ? ((JComponent)dateChooser.getDateEditor()).getFont() : super.getFont();
  }
  
  public void setCalendarDecorationBackground(Color c) {
    RemoteDateComponent.setCalendarDecorationBackground(getJCalendar(), c);
  }
  
  public void setCalendarDayChooserBackground(Color c) {
    RemoteDateComponent.setCalendarDayChooserBackground(getJCalendar(), c);
  }
  
  public void setCalendarDayChooserForeground(Color c) {
    RemoteDateComponent.setCalendarDayChooserForeground(getJCalendar(), c);
  }
  
  public void setCalendarMonthYearChooserBackground(Color c) {
    RemoteDateComponent.setCalendarMonthYearChooserBackground(getJCalendar(), c);
  }

  public void setCalendarMonthYearChooserForeground(Color c) {
    this.monthYearForeground = c;
    RemoteDateComponent.setCalendarMonthYearChooserForeground(getJCalendar(), c);
  }
  
  public void setCalendarWeekDayForeground(Color c) {
    RemoteDateComponent.setCalendarWeekDayForeground(getJCalendar(), c);
  }
  
  public void setCalendarDayChooserFont(Font f) {
    RemoteDateComponent.setCalendarDayChooserFont(getJCalendar(), f);
  }
  
  public void setCalendarMonthYearChooserFont(Font f) {
    RemoteDateComponent.setCalendarMonthYearChooserFont(getJCalendar(), f);
  }
  
  public String getText() {
    return getTextComponent().getText();
  }
  
  /**
   * Stored so copyAttributes can reapply it after a rebuild.
   */
  public void setRightAlignedText(boolean b) {
    this.rightAlign = b;
    getTextComponent().setHorizontalAlignment(b ? SwingConstants.RIGHT : SwingConstants.LEFT);
  }
  
  /**
   * Fires on every "date" change of the current chooser, including changes typed or picked by the
   * user.
   */
  private PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {
    public void propertyChange(PropertyChangeEvent evt) {
      // reapply the month/year chooser foreground to the year spinner editor
      if (monthYearForeground != null) {
        ((JSpinner)getJCalendar().getYearChooser().getSpinner()).getEditor().setForeground(monthYearForeground);
      }
      // Choosing a date while the box is unchecked re-checks it and re-enables the editor.
      if (!showNoneCb.isSelected()) {
        showNoneCb.setSelected(true);
        intSetShowNoneChecked(true);
      }
      // The panel, not the inner chooser, is the event source.
      if (listener != null) {
        listener.stateChanged(new ChangeEvent(WowDateTimePicker.this));
      }      
    }
  };
  
  /**
   * Replaces any earlier listener; null stops the notifications.
   */
  public void setListener(ChangeListener cl) {
    listener = cl;    
  }

  public void setCalendarSundayForeground(Color c) {
    RemoteDateComponent.setCalendarSundayForeground(getJCalendar(), c);
  }

}
