/*
 * Stores settings sent by the server under fixed names and notifies listeners when one changes.
 * set accepts only names in the static set and silently drops any other. Every typed get overload
 * reads through get(String, String) and returns the caller's default when the name is absent, and
 * for int also when the stored text does not parse.
 */
package com.cymevel.wow;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 *   Supporto per chiedere al server alcune sue impostazioni,
 *   ad ora si usa solo per il layout manager.
 */
public class WowCsProperty
{
    public static final String PREFIX               = "veltera.";
    public static final String LAYOUT_MANAGER       = PREFIX + "gui.layout_manager";

    /**
     * Built once at class load and wrapped unmodifiable, so getPropertyNames can return it
     * directly without callers being able to add names.
     */
    private static final Set<String>  vProps;
    static {
        Set<String> set = new HashSet<String>();
        set.add(LAYOUT_MANAGER);
        vProps = Collections.unmodifiableSet(set);
    }

    public static boolean is(String name)
    {
        return vProps.contains(name);
    }

    public static Set<String> getPropertyNames()
    {
        return vProps;
    }

    private Map<String, String>     serverProperties = new HashMap<String, String>();
    /**
     * The map is the event source, so getSource() on a delivered event returns this map.
     */
    private PropertyChangeSupport   changeListeners  = new PropertyChangeSupport(serverProperties);

    public void set(String name, String val)
    {
        if (is(name))
        {
            String old = serverProperties.put(name, val);
            // PropertyChangeSupport sends no event when old and new are equal and non-null, so
            // setting the same value twice notifies once.
            changeListeners.firePropertyChange(name, old, val);
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        if (l != null)
            changeListeners.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        if (l != null)
            changeListeners.removePropertyChangeListener(l);
    }

    public String get(String name, String Default)
    {
        String Return = null;
        if ((Return = serverProperties.get(name)) == null)
            Return = Default;
        return Return;
    }

    public boolean get(String name, boolean Default)
    {
        String value = null;
        if ((value = get(name, null)) == null)
            return Default;
        return WowSystem.getRtn().isTrue(value);
    }

    public int get(String name, int Default)
    {
        String value = null;
        if ((value = get(name, null)) != null)
        {
            try {
                // The text is trimmed first, so " 5 " gives 5, while "5x" or "" throw
                // NumberFormatException and leave Default as passed.
                Default = Integer.parseInt(value.trim());
            }
                catch (NumberFormatException e) {}
        }
        return Default;
    }

    public char get(String name, char Default)
    {
        String value = null;
        // An empty stored string counts as absent and yields Default; otherwise only its first
        // character is returned, so "yes" gives 'y'.
        if ((value = get(name, null)) != null
            && value.length() != 0)
            return value.charAt(0);
        return Default;
    }
}
