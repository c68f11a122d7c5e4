/*
 * Lets code obtain a Context without knowing where it comes from.
 */
package com.dravedor.loandebt;

import android.content.Context;

public interface ContextSource {
    Context getContext();
}
