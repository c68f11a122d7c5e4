package com.dravedor.loandebt.data.debt;

/**
 * Pairs a name with its total; DebtQueries and DebtFilters build these.
 */
public final class NamedTotal {
	public String name;
	public long total;

	public NamedTotal(String name, long total) {
		this.name = name;
		this.total = total;
	}
}
