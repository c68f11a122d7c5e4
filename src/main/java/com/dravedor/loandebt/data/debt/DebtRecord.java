package com.dravedor.loandebt.data.debt;

/**
 * One row of the debt table; the name is the key that lookups and updates match on.
 */
final public class DebtRecord {
	/** <p> Идентификатор записи в таблице БД */
	public long id;

	/** <p> Имя, по которому ищется запись в таблице */
	public String name;

	/** <p> Итоговая сумма долга */
	public long total;

	public long value;

	public long time;

	/** <p> Комментарий */
	public String comment = "";

	public DebtRecord() {
	}

	public DebtRecord(String name, long total) {
		this.name = name;
		this.total = total;
	}

	/**
	 * Arguments go to value, time and comment, in that order.
	 */
	public void setDetails(long value, long time, String comment) {
		this.value = value;
		this.time = time;
		this.comment = comment;
	}

	@Override public String toString() {
		return id + " " + name + "  $" + total + " " + value + " $" + time + " " + comment;
	}
}
