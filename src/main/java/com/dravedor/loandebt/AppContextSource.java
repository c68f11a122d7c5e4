/*
 * Supplies the context currently stored in AppResources, which is null until it has been set.
 */
package com.dravedor.loandebt;

import android.content.Context;

public class AppContextSource implements ContextSource {
    @Override
    public Context getContext() {
        return AppResources.getAppContext();
    }
}
