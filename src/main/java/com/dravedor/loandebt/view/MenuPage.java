package com.dravedor.loandebt.view;

/**
 * A page whose own menu opens from the menu key; Navigator.toggleCurrentPageMenu calls it.
 */
public interface MenuPage {
    void toggleMenu();
}
