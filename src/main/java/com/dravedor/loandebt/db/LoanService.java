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

/**
 * Static entry point over the repositories. init must run before any other call, or the repository
 * fields are null.
 */
public final class LoanService {
    private static DebtRepository contactRepo;

    private static EntryDataSource historyRepo;
    private static CommentHistoryStore contactsRepo;

    public static void commitAll(){
        contactRepo.clearAll();
        historyRepo.clearAll();
    }

    /**
     * Returns false without writing when time, value and comment all match the entry, or when the
     * name has no record. comment must not be null.
     */
    public static boolean updateLoan(Entry entry, long value, String comment, long time){
        long id = entry.id;
        long prevTime = entry.time;
        long prevAmount = entry.value;
        String prevComment = entry.comment;
        if(time == prevTime && value == prevAmount && comment.equals(prevComment))
            return false;
        DebtRecord d1 = contactRepo.findByName(entry.name);
        if(d1 == null)
            return false;
        Entry lastOperation = historyRepo.findByName(entry.name);
        long d1time;
        String d1comment;
        // Only when the edited entry is the name's latest operation do its new time and comment go
        // into the record.
        if(lastOperation != null && lastOperation.id == entry.id){
            d1time = time;
            d1comment = comment;
        }
        else{
            d1time = d1.time;
            d1comment = d1.comment;
        }
        // New amount minus old amount, e.g. 500 to 800 gives 300.
        long diff = value - prevAmount;
        long all = d1.total + diff;
        contactRepo.setRecord(entry.name, d1time, all, d1comment);
        historyRepo.updateEntryById(id, time, value, comment);
        // The comment is added to the recent list on every successful edit.
        contactsRepo.addRecent(comment);
        return true;
    }

    public static int getOperationsCounter(){
        return DiContainer.resolve(PrefsStore.class).getInt("operationsCounter", 0);
    }

    /**
     * Grows by one for each recorded operation. The read and the write are separate calls.
     */
    private static void incrementOperationsCounter(){
        PrefsStore ps = DiContainer.resolve(PrefsStore.class);
        int counter = ps.getInt("operationsCounter", 0);
        ps.putInt("operationsCounter", counter + 1);
    }

    public static void init(DebtRepository contactStore,
                            EntryDataSource history, CommentHistoryStore comStore){
        contactRepo = contactStore;
        historyRepo = history;
        contactsRepo = comStore;
    }

    /**
     * Returns an undo action. It reinserts the record's earlier state, deletes the history row
     * added here, and removes the comment only if addRecent reported true.
     */
    public static Action recordOperation(DebtRecord contact, long amount,
                                         long time, String comment){
        // save contact state //
        long prevAllAmount = contact.total;
        // These values must be read before editRecord changes the contact, because undo restores
        // them.
        long prevAmount = contact.value;
        long prevTime = contact.time;
        String prevComment = contact.comment;

        // modify //
        contactRepo.editRecord(contact, amount, time, comment);
        long operationId = historyRepo.insertEntry(
                contact.name, amount, time, comment
        );
        boolean isFrequentComment = contactsRepo.addRecent(comment);
        incrementOperationsCounter();
        return () -> {
            contactRepo.insert(contact.name, prevAllAmount,
                    prevTime, prevAmount, prevComment);
            historyRepo.deleteById(operationId);
            if(isFrequentComment)
                contactsRepo.remove(comment);
        };
    }

    public static Action recordOperationForContact(String name, long amount,
                                                   long time, String comment){
        // An unknown name starts a new record with 0.
        DebtRecord contact = contactRepo.findByName(name);
        if(contact == null)
            contact = new DebtRecord(name, 0);
        return recordOperation(contact, amount, time, comment);
    }

    public static void deleteContact(String name){
        // Removes the record and the name's whole history.
        contactRepo.deleteRecord(name);
        historyRepo.deleteByName(name);
    }

    /**
     * keep=true resets the record to zeros and clears its history. keep=false leaves the record as
     * it is and trims the history through deleteByNameExceptTime.
     */
    public static void removeContact(DebtRecord contact, boolean keep){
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
        // Both are renamed, so history stays linked to the record by name.
        contactRepo.rename(oldName, newName);
        historyRepo.renameEntries(oldName, newName);
    }

    /**
     * Throws InvalidParameterException when the name has no record. With a null undo, no undo
     * action is offered.
     */
    public static void editOperation(String contactName, long operationId,
                                     long entryTime, long entryAmount,
                                     String comment, boolean updateTable, ParamAction<Action> undo){
        DebtRecord contact = contactRepo.findByName(contactName);
        if(contact == null)
            throw new InvalidParameterException("Contact must be not null!");
        // Whether the removed operation was the latest is inferred by matching its time against
        // the record's stored time.
        boolean editedLast = entryTime == contact.time;
        if(updateTable)
            contactRepo.updateTotal(contact, -entryAmount);
        historyRepo.deleteById(operationId);
        if(editedLast){
            Entry last = historyRepo.findByName(contactName);
            long amount = 0;
            long time = 0;
            String text = "";
            // With no operations left, the record shows amount 0, time 0 and an empty comment.
            if(last != null){
                amount = last.value;
                time = last.time;
                text = last.comment;
            }
            contactRepo.insert(contactName, contact.total, time, amount, text);
        }
        if(undo == null)
            return;
        boolean fEditedLast = editedLast;
        // The caller receives the undo action. It reinserts the operation and restores the total
        // and the record as they were.
        undo.call(() -> {
            historyRepo.insertEntry(contactName, entryTime, entryAmount, comment);
            if(updateTable)
                contactRepo.updateTotal(contact, entryAmount);
            if(fEditedLast)
                contactRepo.insert(contactName, contact.total, entryTime, entryAmount, comment);
        });
    }
}
