package com.dravedor.loandebt.view;

/**
 * A page whose own menu opens from the menu key; Navigator.notifyCurrentPage calls it.
 */
public interface Refreshable {
    void refresh4();
}
