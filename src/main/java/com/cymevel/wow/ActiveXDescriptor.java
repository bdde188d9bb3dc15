/*
 * Describes an ActiveX control by CLSID and display name, and lazily builds its event id/name
 * lookups and property list from three overridable array hooks. The hooks return empty arrays
 * here, so a subclass must override them to supply real events and properties.
 */
package com.cymevel.wow;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActiveXDescriptor {
    private final String clsid;
    private final String displayName;
    /**
     * Both maps are filled together by loadEvents, stay null until first use and follow the order
     * of the hook arrays.
     */
    protected Map<Integer, String> eventNames;
    protected Map<String, Integer> eventIds;
    protected String[] propertyNames;

    public ActiveXDescriptor(String clsid, String displayName) {
        this.clsid = clsid;
        this.displayName = displayName;
    }

    public String getClsid() {
        return clsid;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Subclass hooks; ids and names are paired by index, so the names array must be at least as
     * long as the ids array.
     */
    protected int[] getEventIdsArray() {
        return new int[0];
    }

    protected String[] getEventNamesArray() {
        return new String[0];
    }

    protected String[] getPropertyNamesArray() {
        return new String[0];
    }

    private void loadEvents() {
        int[] eIds = getEventIdsArray();
        String[] eNames = getEventNamesArray();
        eventIds = new LinkedHashMap<>();
        eventNames = new LinkedHashMap<>();
        // With ids {1, 2} and names {"Click", "DblClick"}, getEventId("DblClick") gives 2; a
        // repeated name keeps its first position but takes the later id.
        for (int i = 0; i < eIds.length; i++) {
            eventIds.put(eNames[i], eIds[i]);
            eventNames.put(eIds[i], eNames[i]);
        }
    }

    public int getEventId(String eventName) {
        if (eventIds == null) {
            loadEvents();
        }
        Integer id = eventIds.get(eventName);
        // An unknown or null name gives 0.
        return id != null ? id : 0;
    }

    public int[] getEventIds() {
        if (eventIds == null) {
            loadEvents();
        }
        int[] eIds = new int[eventIds.size()];
        int i = 0;
        // Ids come out in the order their names were first put into eventIds.
        for (Integer id : eventIds.values()) {
            eIds[i++] = id;
        }
        return eIds;
    }

    public String[] getEventNames() {
        if (eventNames == null) {
            loadEvents();
        }
        // Keyed by id, so a repeated id keeps its first position but takes the later name.
        return eventNames.values().toArray(new String[eventNames.size()]);
    }

    public String[] getPropertyNames() {
        if (propertyNames == null) {
            // Each call after the first returns this same cached array, which all callers share.
            propertyNames = getPropertyNamesArray();
        }
        return propertyNames;
    }

    @Override
    public String toString() {
        return "clsid: '" + clsid + "', display name: '" + displayName + "'";
    }
}
