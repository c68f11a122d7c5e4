/*
 * Mutable holder for one stored entry; comment starts as an empty string rather than null, and
 * toString joins fields with spaces and prefixes the value with "$".
 */
package com.dravedor.loandebt.store.entry;

public final class Entry {
    public long id;
    public String name;
    public long time;
    public long value;
    public String comment = "";

    @Override
    public String toString() {
        return (id+" "+name+" "+time+" $"+ value +" "+comment);
    }
}
