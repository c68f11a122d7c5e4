/*
 * Sort preference for the history list, stored under "sortHistory" as "mask;ascending". It
 * defaults to sorting by time and builds its clause from the columns time, name and value.
 */
package com.dravedor.loandebt.sort;

import com.dravedor.loandebt.prefs.PrefsStore;

public final class HistorySortSetting extends SortSetting {
    public HistorySortSetting(PrefsStore p) {
        super(p, "sortHistory");
        // ascending is not set here, so it stays false unless stored data says otherwise. The
        // default clause is therefore "time DESC".
        sortMask = 1;
        load();
    }

    @Override
    public String orderClause() {
        buffer.setLength(0);

        if ((sortMask & 1) != 0) buffer.append("time");
        if ((sortMask & 2) != 0) {
            if (buffer.length() > 0) buffer.append(", ");
            buffer.append("name");
        }
        if ((sortMask & 4) != 0) {
            if (buffer.length() > 0) buffer.append(", ");
            buffer.append("value");
        }
        if (buffer.length() > 0) buffer.append(ascending ? " ASC" : " DESC");
        return buffer.toString();
    }

    @Override
    protected String serialize() {
        return sortMask + ";" + ascending;
    }

    @Override
    protected void deserialize(String data) {
        String[] parts = data.split(";");
        this.sortMask = Integer.parseInt(parts[0]);
        this.ascending = Boolean.parseBoolean(parts[1]);
    }
}
