/*
 * Sort preference for the contact list. It builds an ordering clause from the sort mask and
 * direction, and stores mask, direction and a show-zero-balance flag as one semicolon-separated
 * string under "sortContacts". The defaults (name, ascending, zero balances shown) are set before
 * load, so any stored data overrides them.
 */
package com.dravedor.loandebt.sort;

import com.dravedor.loandebt.prefs.PrefsStore;

public final class ContactSortSetting extends SortSetting {
    private boolean zeroBalanceShown = true;
    public ContactSortSetting(PrefsStore p) {
        super(p, "sortContacts");
        // Must come before load(): stored values overwrite these defaults, and with no stored data
        // the defaults remain.
        this.sortMask = 2;
        this.ascending = true;
        load();
    }

    @Override
    public String orderClause() {
        buffer.setLength(0);

        if ((sortMask & 1) != 0) buffer.append("time");
        // Bits can combine: mask 3 gives "time, name ASC", while mask 0 gives an empty string with
        // no direction.
        if ((sortMask & 2) != 0) {
            if (buffer.length() > 0) buffer.append(", ");
            buffer.append("name");
        }
        if ((sortMask & 4) != 0) {
            if (buffer.length() > 0) buffer.append(", ");
            buffer.append("total");
        }
        if (buffer.length() > 0) buffer.append(ascending ? " ASC" : " DESC");
        return buffer.toString();
    }

    @Override
    protected String serialize() {
        // format: mask;asc;zeroBalanceShown
        return sortMask + ";" + ascending + ";" + zeroBalanceShown;
    }

    @Override
    protected void deserialize(String data) {
        String[] parts = data.split(";");
        this.sortMask = Integer.parseInt(parts[0]);
        this.ascending = Boolean.parseBoolean(parts[1]);
        // Two-field data keeps zeroBalanceShown at its default true. Fewer than two fields, or a
        // non-numeric mask, throws.
        if (parts.length > 2) this.zeroBalanceShown = Boolean.parseBoolean(parts[2]);
    }

    public boolean isZeroBalanceShown() {
        return zeroBalanceShown;
    }

    public void setZeroBalanceShown(boolean zeroBalanceShown) {
        this.zeroBalanceShown = zeroBalanceShown;
        persist();
    }
}
