package com.dravedor.loandebt.query;

import android.content.ContentValues;

import com.dravedor.loandebt.util.ListUtils;

import java.security.InvalidParameterException;

/**
 * Class wraps params for queries and can build update/create operations
 */
public class QueryBuilder {

    /**
     * Package-visible so QueryLoader reads the builder state directly.
     */
    String selection;
    String[] selectionArgs;
    String sortOrder;
    String[] projection, keys;
    QueryType type;
    Object[] values;

    //parent loader, runs queries
    QueryLoader loader;

    public QueryBuilder(QueryType type, QueryLoader loader) {
        this.type = type;
        this.loader = loader;
    }

    //query result with builder state
    public QueryResult execute() {
        return loader.execute(this, null);
    }

    public void executeWithCallback(QueryCallback callback) {
        loader.execute(this, callback);
    }

    /**
     * Method called to build ready to use values for update or insert queries,
     * use {@link #setValues(Object...)} and {@link #setKeys(String...)}, keys corresponds to database
     * fields.
     *
     * @return ready to use values for {@link android.content.ContentResolver}
     */
    ContentValues buildValues() {
        // Both setKeys and setValues must be called before an insert or update, with arrays of
        // equal length.
        if (keys.length != values.length)
            throw new InvalidParameterException("Values count must be equals to keys count!");
        ContentValues values = new ContentValues(keys.length);
        for (int i = 0; i < keys.length; i++) {
            // Every value is stored as its toString text. For example, keys("sum") with
            // values(100) stores sum = "100". A null value throws NullPointerException.
            values.put(keys[i], this.values[i].toString());
        }
        return values;
    }

    /**
     * Sets keys(database fields) for values, see {@link #buildValues()}
     *
     * @param keys values keys
     * @return builder
     */
    public QueryBuilder setKeys(String... keys) {
        this.keys = keys;
        return this;
    }

    /**
     * Creates or updates condition statement value == valueKey on top of existing query
     *
     * @param fieldName field to compare
     * @param type      operator for comparison
     * @param valueKey  filter
     * @param operator  logical operator joining the condition to the existing selection
     * @return builder.
     */
    private QueryBuilder appendCondition(String fieldName, String type, String valueKey, String operator) {
        // Only valueKey is bound as a ? argument; fieldName and type go into the SQL text exactly
        // as given.
        String condition = fieldName + " " + type + " ?", oldSelection = selection;
        // No parentheses are added, so SQL precedence applies.
        // whereEquals("a","1").orCondition("b","=","2").andCondition("c","=","3") gives "a = ? OR
        // b = ? AND c = ? ", which is a OR (b AND c), with args ["1","2","3"]. On the first
        // condition the joining operator is dropped.
        selection = oldSelection != null ? String.format("%s %s %s ", oldSelection,
                operator, condition) : condition;
        String[] argumentsArray = {valueKey};
        if (selectionArgs == null) {
            selectionArgs = argumentsArray;
        } else {
            // Arguments stay in the same order as their ? placeholders.
            selectionArgs = ListUtils.concat(selectionArgs, argumentsArray);
        }
        return this;
    }

    /**
     * Appends condition to where statement by using logical OR expression, arguments can be null,
     * use after another condition from this builder
     *
     * @param fieldName field to compare
     * @param type      operator for comparison
     * @param valueKey  filter to compare
     */
    public QueryBuilder orCondition(String fieldName, String type, String valueKey) {
        // As the first condition, this is identical to andCondition.
        return appendCondition(fieldName, type, valueKey, "OR");
    }

    /**
     * Set order expression for query
     *
     * @param sort sort order
     * @return builder
     */
    public QueryBuilder orderBy(String sort) {
        sortOrder = sort;
        return this;
    }

    /**
     * Values used in insert or update query's, see {@link #buildValues()}
     *
     * @param values insertion or update contents
     * @return builder
     */
    public QueryBuilder setValues(Object... values) {
        this.values = values;
        return this;
    }

    /**
     * Add condition to selection criteria with "=" operator
     *
     * @param fieldName field to compare
     * @param valueKey  filter to compare
     * @return current builder
     */
    public QueryBuilder whereEquals(String fieldName, String valueKey) {
        // Joins with AND, like any other andCondition call.
        return andCondition(fieldName, "=", valueKey);
    }

    /**
     * Appends condition to where statement by using AND logical operator, arguments can be null,
     * use after another condition from this builder
     *
     * @param fieldName field to compare
     * @param operator   operator for comparison
     * @param valueKey  filter to compare
     * @return current builder
     */
    public QueryBuilder andCondition(String fieldName, String operator, String valueKey) {
        return appendCondition(fieldName, operator, valueKey, "AND");
    }

    public enum QueryType {
        Insert, Delete, Update, Select, UpdateOrInsert
    }

}
