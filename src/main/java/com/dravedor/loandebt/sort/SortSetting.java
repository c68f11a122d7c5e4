/*
 * Base for persisted sort preferences. It keeps a bit mask of sort fields (1 time, 2 name, 4
 * value) and a direction, and saves them through PrefsStore under a key given by the subclass.
 * Each setter changes one field and saves at once. Static helpers map a setting to and from the
 * six-entry menu index.
 */
package com.dravedor.loandebt.sort;

import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.util.ListUtils;

public abstract class SortSetting {
    private PrefsStore preferences;
    private String key;
    int sortMask;
    boolean ascending;
    /**
     * Shared by the subclasses' orderClause, which clears it before building.
     */
    final StringBuffer buffer;

    public SortSetting(PrefsStore p, String key) {
        this.preferences = p;
        this.key = key;
        buffer = new StringBuffer();
    }

    public static String joinDescending(String... tables) {
        return ListUtils.join(tables, ",") + " DESC";
    }

    public abstract String orderClause();

    protected abstract String serialize();

    public boolean isAscending() {return ascending;}
    public boolean isByTime() {return (sortMask & 1) != 0;}
    public boolean isByName() {return (sortMask & 2) != 0;}
    public boolean isByValue() {return (sortMask & 4) != 0;}

    private void save() {
        preferences.putString(key, serialize());
    }

    final void load() {
        String data = preferences.getString(key, null);
        // With no stored string, the defaults the subclass set before calling load stay in place.
        if(data == null) return;
        deserialize(data);
    }

    protected abstract void deserialize(String data);

    void persist() {
        save();
    }

    public static int toOrderIndex(SortSetting s) {
        int index = 0;
        boolean asc = s.isAscending();
        // Name wins over value, and value over time, when several bits are set. Mask 0 gives 0.
        // Example: mask 4 descending gives index 4.
        if(s.isByName()) index = asc ? 0 : 3;
        else if(s.isByValue()) index = asc ? 1 : 4;
        else if(s.isByTime()) index = asc ? 2 : 5;
        return index;
    }

    public static void applyOrderIndex(SortSetting s, int index) {
        switch (index) {
            case 0:
            case 3:
                s.setByName();
                break;
            case 1:
            case 4:
                s.setByValue();
                break;
            case 2:
            case 5:
                s.setByTime();
                break;
            default:
                break;
        }

        // Runs for any index, including unknown ones: index 7 leaves the field unchanged and sets
        // descending. Each setter saves, so one call writes twice.
        boolean asc = index < 3;
        s.setAscending(asc);
    }

    public void setAscending(boolean asc) {
        this.ascending = asc;
        persist();
    }

    public void setByTime() {
        sortMask = 1;
        persist();
    }

    public void setByName() {
        sortMask = 2;
        persist();
    }

    public void setByValue() {
        sortMask = 4;
        persist();
    }
}
