/*
 * Contract for anything that can be told to refresh itself through update.
 */
package com.dravedor.loandebt.view;

public interface Updatable {
    
    void update();
}
