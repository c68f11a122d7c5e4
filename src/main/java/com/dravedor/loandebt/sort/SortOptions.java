/*
 * Supplies the six localized labels for the sort menu. Their order matches the indexes used by
 * SortSetting.toOrderIndex and applyOrderIndex: 0–2 are ascending by name, value and date, and 3–5
 * are the same fields descending.
 */
package com.dravedor.loandebt.sort;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;

public final class SortOptions {
    public static String[] getLabels() {
        return new String[] {
                AppResources.getString(R.string.asc_by_name),
                AppResources.getString(R.string.asc_by_value),
                AppResources.getString(R.string.asc_by_date),
                AppResources.getString(R.string.desc_by_name),
                AppResources.getString(R.string.desc_by_value),
                AppResources.getString(R.string.desc_by_date),
        };
    }
}
