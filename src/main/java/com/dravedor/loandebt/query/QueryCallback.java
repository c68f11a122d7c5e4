/*
 * ParamAction over QueryResult, invoked by QueryLoader.execute after each run.
 */
package com.dravedor.loandebt.query;

import com.dravedor.loandebt.callback.ParamAction;

public interface QueryCallback extends ParamAction<QueryResult> {
}
