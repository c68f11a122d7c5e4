/*
 * Pairs a local BackupEntry or a remote FileEntry with a normalized key so the two lists can be
 * merged. trimToLimit sorts by name in descending order, drops empty keys, merges neighbours that
 * have equal keys, and then cuts the list down to a limit.
 */
package com.dravedor.loandebt.backup;

import android.support.annotation.NonNull;

import com.dravedor.loandebt.drive.FileEntry;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class Candidate {

    private static final Comparator<Candidate> reverseNameOrder = (a, b) -> b.name.compareTo(a.name);

    String key, name;
    BackupEntry item;
    FileEntry source;

    Candidate(@NonNull BackupEntry item) {
        name = item.getFileName();
        key = BackupEntry.normalizeName(name);
        this.item = item;
    }

    Candidate(@NonNull FileEntry entry) {
        source = entry;
        name = entry.subtitle;
        key = BackupEntry.normalizeName(name);
    }

    // trimm candidates
    static void trimToLimit(@NonNull List<Candidate> candidates, final int limit) {
        // removeDuplicates compares each candidate only with the last one it kept, so equal keys
        // are merged only when this sort puts them next to each other.
        Collections.sort(candidates, reverseNameOrder);
        removeDuplicates(candidates);
        while(candidates.size() > limit)
            candidates.remove(candidates.size()-1);
    }

    private static void removeDuplicates(@NonNull List<Candidate> list) {
        Candidate last = null;
        for (int i = 0; i < list.size(); i++) {
            Candidate current = list.get(i);
            if(current.key.isEmpty()) {
                // Drops empty keys; i-- makes the loop revisit this index, which now holds the
                // element that shifted into it.
                list.remove(i);
                i--;
            } else if(last != null && current.key.equals(last.key)) {
                list.remove(i);
                i--;
                // The earlier, higher-sorted candidate survives and takes only the source or item
                // it is missing.
                if(last.source == null)
                    last.source = current.source;
                if(last.item == null)
                    last.item = current.item;
            } else {
                last = current;
            }
        }
    }
}
