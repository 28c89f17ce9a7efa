// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: a "column op value"
// condition, kept as SQL with its argument bound as a parameter.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    final StringBuilder sql = new StringBuilder();
    final List<String> args = new ArrayList<>();

    private WhereBuilder() {
    }

    /**
     * A null value goes in as an argument here, whereas xUtils writes IS NULL for "=".
     */
    public static WhereBuilder b(String column, String op, Object value) {
        WhereBuilder where = new WhereBuilder();
        where.sql.append('"').append(column).append("\" ").append(op).append(" ?");
        where.args.add(value == null ? null : String.valueOf(value));
        return where;
    }
}
