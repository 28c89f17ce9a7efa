// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: DbUtils keeps beans in the
// platform's SQLite. A bean class has one table named after the class ('.' as '_'), created on first
// use, with a column per instance field; the int/long field "id" is the autoincrement key.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase database;
    private final Set<Class<?>> created = new HashSet<>();

    private DbUtils(Context context, String name, int version, final DbUpgradeListener listener) {
        database = new SQLiteOpenHelper(context.getApplicationContext(), name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // With no listener this stub leaves the old tables as they are, whereas xUtils 2
                // drops every table of the database when the version changes.
                if (listener != null) {
                    listener.onUpgrade(new DbUtils(db), oldVersion, newVersion);
                }
            }
        }.getWritableDatabase();
    }

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context, String name, int version, DbUpgradeListener listener) {
        return new DbUtils(context, name, version, listener);
    }

    /** Inserts the bean and sets its id field to the new row's id. */
    public boolean saveBindingId(Object entity) throws DbException {
        try {
            long id = database.insert(table(entity.getClass()), null, values(entity));
            if (id < 0) {
                return false;
            }
            Field key = idField(entity.getClass());
            if (key != null) {
                key.set(entity, key.getType() == long.class || key.getType() == Long.class ? (Object) id : (Object) (int) id);
            }
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Updates the row with the bean's id, or inserts the bean when there is none. */
    public void saveOrUpdate(Object entity) throws DbException {
        Object id = idValue(entity);
        if (id != null && count(Selector.from(entity.getClass()).where("id", "=", id)) > 0) {
            update(entity, WhereBuilder.b("id", "=", id));
        } else {
            saveBindingId(entity);
        }
    }

    /** Writes the bean's fields (all but id, or only the named columns) into the rows matching where. */
    public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
        Selector selector = Selector.from(entity.getClass()).where(where);
        ContentValues values = values(entity);
        if (columns != null && columns.length > 0) {
            ContentValues only = new ContentValues();
            for (String column : columns) {
                only.put(column, values.getAsString(column));
            }
            values = only;
        }
        try {
            database.update(table(entity.getClass()), values, selector.whereSql().replaceFirst(" WHERE ", ""), selector.whereArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Deletes the bean's row (by its id); a null bean deletes nothing. */
    public void delete(Object entity) throws DbException {
        if (entity != null) {
            delete(entity.getClass(), WhereBuilder.b("id", "=", idValue(entity)));
        }
    }

    public void delete(Class<?> type, WhereBuilder where) throws DbException {
        Selector selector = Selector.from(type).where(where);
        try {
            database.delete(table(type), selector.whereSql().replaceFirst(" WHERE ", ""), selector.whereArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public long count(Class<?> type) throws DbException {
        return count(Selector.from(type));
    }

    public long count(Selector selector) throws DbException {
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM \"" + table(selector.getType()) + "\""
                + selector.whereSql(), selector.whereArgs())) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public <T> T findFirst(Class<T> type) throws DbException {
        return findFirst(Selector.from(type));
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<Object> all = query(selector, " LIMIT 1");
        return all.isEmpty() ? null : (T) all.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, "");
    }

    public boolean tableIsExist(Class<?> type) throws DbException {
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{type.getName().replace('.', '_')})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private List<Object> query(Selector selector, String limit) throws DbException {
        Class<?> type = selector.getType();
        List<Object> result = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT * FROM \"" + table(type) + "\"" + selector.whereSql()
                + selector.orderSql() + limit, selector.whereArgs())) {
            while (cursor.moveToNext()) {
                Object bean = type.getDeclaredConstructor().newInstance();
                for (Field field : fields(type)) {
                    int i = cursor.getColumnIndex(field.getName());
                    if (i >= 0 && !cursor.isNull(i)) {
                        field.set(bean, read(cursor, i, field.getType()));
                    }
                }
                result.add(bean);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
        return result;
    }

    private static Object read(Cursor cursor, int i, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(i);
        if (type == long.class || type == Long.class) return cursor.getLong(i);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(i) != 0;
        if (type == double.class || type == Double.class) return cursor.getDouble(i);
        if (type == float.class || type == Float.class) return cursor.getFloat(i);
        return cursor.getString(i);
    }

    /** The bean class's table name, creating the table when it is missing. */
    private String table(Class<?> type) {
        String name = type.getName().replace('.', '_');
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            String sep = "";
            for (Field field : fields(type)) {
                sql.append(sep).append('"').append(field.getName()).append('"');
                Class<?> t = field.getType();
                if ("id".equals(field.getName())) {
                    sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
                } else if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                        || t == boolean.class || t == Boolean.class) {
                    sql.append(" INTEGER");
                } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
                    sql.append(" REAL");
                } else {
                    sql.append(" TEXT");
                }
                sep = ", ";
            }
            database.execSQL(sql.append(')').toString());
        }
        return name;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Only a field named id serves as the key here, whereas xUtils 2 also accepts _id or a field
     * marked with its Id annotation.
     */
    private static Field idField(Class<?> type) {
        for (Field field : fields(type)) {
            if ("id".equals(field.getName())) return field;
        }
        return null;
    }

    private static Object idValue(Object entity) throws DbException {
        try {
            Field key = idField(entity.getClass());
            Object id = key == null ? null : key.get(entity);
            return id == null || ((Number) id).longValue() == 0 ? null : id;
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    private static ContentValues values(Object entity) throws DbException {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(entity.getClass())) {
                Object v = field.get(entity);
                if ("id".equals(field.getName()) || v == null) continue;
                if (v instanceof Boolean) values.put(field.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Number) values.put(field.getName(), v.toString());
                else values.put(field.getName(), String.valueOf(v));
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return values;
    }
}
