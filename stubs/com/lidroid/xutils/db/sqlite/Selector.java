// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: a query on one bean
// class's table, with an optional condition and order.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    final Class<?> type;
    WhereBuilder where;
    String orderBy;

    private Selector(Class<?> type) {
        this.type = type;
    }

    public static Selector from(Class<?> type) {
        return new Selector(type);
    }

    public Selector where(WhereBuilder where) {
        this.where = where;
        return this;
    }

    public Selector where(String column, String op, Object value) {
        return where(WhereBuilder.b(column, op, value));
    }

    public Selector orderBy(String column, boolean desc) {
        // Each call replaces the order here, whereas xUtils keeps every orderBy given and sorts by
        // all of them in turn.
        orderBy = '"' + column + (desc ? "\" DESC" : "\" ASC");
        return this;
    }

    public Class<?> getType() {
        return type;
    }

    /** The condition as SQL ("" for none) and its arguments. */
    public String whereSql() {
        return where == null ? "" : " WHERE " + where.sql;
    }

    public String[] whereArgs() {
        return where == null ? null : where.args.toArray(new String[0]);
    }

    public String orderSql() {
        return orderBy == null ? "" : " ORDER BY " + orderBy;
    }
}
