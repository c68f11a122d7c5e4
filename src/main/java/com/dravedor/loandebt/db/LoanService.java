/*
 * Coordinates the contact records, the per-operation history and the recent-comment list as one
 * set of static operations, keeping each contact's total and last-operation fields in step with
 * its history entries. init must run before anything else, because every store field starts out
 * null. Operations that can be reversed hand back an Action that undoes them: recordOperation
 * returns it, and editOperation passes it to a callback. A count of recorded operations is kept
 * under "operationsCounter" in the PrefsStore resolved from DiContainer.
 */
package com.dravedor.loandebt.db;

import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.data.debt.DebtRepository;
import com.dravedor.loandebt.store.entry.Entry;
import com.dravedor.loandebt.store.entry.EntryDataSource;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.prefs.PrefsStore;

import java.security.InvalidParameterException;

public final class LoanService {
    private static DebtRepository contactRepo;

    private static EntryDataSource historyRepo;
    private static CommentHistoryStore commentStore;

    public static void clearAll(){
        // Recent comments and the operations counter are left as they are.
        contactRepo.clearAll();
        historyRepo.clearAll();
    }

    /**
     * Returns false and changes nothing when time, value and comment all match the entry, or when
     * no contact has its name; comment must be non-null, because equals is called on it.
     */
    public static boolean updateLoan(Entry entry, long value, String comment, long time){
        long id = entry.id;
        long prevTime = entry.time;
        long prevAmount = entry.value;
        String prevComment = entry.comment;
        if(time == prevTime && value == prevAmount && comment.equals(prevComment))
            return false;
        DebtRecord record = contactRepo.findByName(entry.name);
        if(record == null)
            return false;
        Entry lastOperation = historyRepo.findByName(entry.name);
        long recordTime;
        String recordComment;
        // The contact's time and comment follow the edit only when the edited entry is the one
        // historyRepo.findByName returns for this name; otherwise the contact keeps its current
        // values.
        if(lastOperation != null && lastOperation.id == entry.id){
            recordTime = time;
            recordComment = comment;
        }
        else{
            recordTime = record.time;
            recordComment = record.comment;
        }
        // The total shifts only by the change: a total of 500 with an entry edited from 200 to 350
        // becomes 650.
        long diff = value - prevAmount;
        long newTotal = record.total + diff;
        contactRepo.setRecord(entry.name, recordTime, newTotal, recordComment);
        historyRepo.updateEntryById(id, time, value, comment);
        commentStore.addRecent(comment);
        return true;
    }

    public static int getOperationsCounter(){
        return DiContainer.resolve(PrefsStore.class).getInt("operationsCounter", 0);
    }

    private static void incrementOperationsCounter(){
        PrefsStore ps = DiContainer.resolve(PrefsStore.class);
        int counter = ps.getInt("operationsCounter", 0);
        ps.putInt("operationsCounter", counter + 1);
    }

    public static void init(DebtRepository contactStore,
                            EntryDataSource history, CommentHistoryStore comStore){
        contactRepo = contactStore;
        historyRepo = history;
        commentStore = comStore;
    }

    public static Action recordOperation(DebtRecord contact, long time,
                                         long amount, String comment){
        // save contact state //
        long prevAllAmount = contact.total;
        // These values are read before editRecord is handed the same object, so the undo below
        // restores the values from before this call.
        long prevAmount = contact.value;
        long prevTime = contact.time;
        String prevComment = contact.comment;

        // modify //
        contactRepo.editRecord(contact, time, amount, comment);
        long operationId = historyRepo.insertEntry(
                contact.name, time, amount, comment
        );
        // Remembered so the undo removes the comment only when this call added it, leaving a
        // comment that was already listed.
        boolean commentAdded = commentStore.addRecent(comment);
        incrementOperationsCounter();
        // The undo writes the saved fields back through insert and deletes the new history row;
        // the operations counter is not decremented.
        return () -> {
            contactRepo.insert(contact.name, prevAllAmount,
                    prevTime, prevAmount, prevComment);
            historyRepo.deleteById(operationId);
            if(commentAdded)
                commentStore.remove(comment);
        };
    }

    public static Action recordOperationForContact(String name, long time,
                                                   long amount, String comment){
        DebtRecord contact = contactRepo.findByName(name);
        // An unknown name starts from a new record with 0, so the first operation for a name
        // creates its contact.
        if(contact == null)
            contact = new DebtRecord(name, 0);
        return recordOperation(contact, time, amount, comment);
    }

    public static void deleteContact(String name){
        contactRepo.deleteRecord(name);
        historyRepo.deleteByName(name);
    }

    public static void removeContact(DebtRecord contact, boolean keep){
        // keep resets the record to a zero total with empty fields and erases all history for the
        // name; otherwise only history is trimmed, keeping the entry whose time equals
        // contact.time, and the record is not touched.
        if(keep)
        {
            contactRepo.insert(contact.name, 0, 0, 0, "");
            historyRepo.deleteByName(contact.name);
        }
        else{
            historyRepo.deleteByNameExceptTime(contact.name, contact.time);
        }
    }

    public static void renameContact(String oldName, String newName){
        contactRepo.rename(oldName, newName);
        historyRepo.renameEntries(oldName, newName);
    }

    public static void editOperation(String contactName, long operationId,
                                     long entryTime, long entryAmount,
                                     String comment, boolean updateTable, ParamAction<Action> undo){
        DebtRecord contact = contactRepo.findByName(contactName);
        if(contact == null)
            throw new InvalidParameterException("Contact must be not null!");
        // Whether the removed operation was the latest is inferred by matching its time against
        // the record's stored time.
        boolean editedLast = entryTime == contact.time;
        // updateTable decides whether the removed amount is also taken off the contact's total.
        if(updateTable)
            contactRepo.updateTotal(contact, -entryAmount);
        historyRepo.deleteById(operationId);
        // When the removed entry was the latest, the contact's last-operation fields are rebuilt
        // from the entry historyRepo.findByName now returns, or reset to 0, 0 and empty text when
        // none is left.
        if(editedLast){
            Entry last = historyRepo.findByName(contactName);
            long amount = 0;
            long time = 0;
            String text = "";
            if(last != null){
                amount = last.value;
                time = last.time;
                text = last.comment;
            }
            contactRepo.insert(contactName, contact.total, time, amount, text);
        }
        // Without a callback, no undo is built.
        if(undo == null)
            return;
        // The undo re-inserts the entry, which gets a new id. It puts the amount back when
        // updateTable was set, and it restores the removed entry's time, amount and comment as the
        // contact's last operation.
        undo.call(() -> {
            historyRepo.insertEntry(contactName, entryTime, entryAmount, comment);
            if(updateTable)
                contactRepo.updateTotal(contact, entryAmount);
            if(editedLast)
                contactRepo.insert(contactName, contact.total, entryTime, entryAmount, comment);
        });
    }
}
