package com.dravedor.loandebt;

/**
 * Lets go of what an object holds, such as views, listeners, cursors or references. Implementers
 * decide what that covers.
 */
public interface Releasable {
    void release();
}
