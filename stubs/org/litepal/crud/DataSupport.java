// Stand-in for LitePal 1.x (org.litepal.crud.DataSupport): the base class of the app's stored beans,
// on Android's SQLite through org.litepal.LitePal. As LitePal maps them, a bean's table is named after
// its class, "id" is the row id, and each non-static, non-transient field of type int/long/short/
// double/float/boolean (or their wrappers) or String is a column named in lowercase. Conditions are
// a where clause followed by its values, which are bound as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class DataSupport {

    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts this bean, or updates its row with every field once it has been saved. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            ContentValues values = toValues(false);
            // LitePal's save also stores associations, the fields that refer to other DataSupport
            // beans. Here only the fields returned by columns are written, so such references are
            // not saved.
            if (baseObjId > 0) {
                db.update(tableName(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)});
                return true;
            }
            long id = db.insertOrThrow(tableName(getClass()), null, values);
            setId(this, id);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Updates the row of the given id with the fields that do not hold their default value. */
    public synchronized int update(long id) {
        ContentValues values = toValues(true);
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update(tableName(getClass()), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** Updates every row the conditions match with this bean, or saves it when none matches. */
    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends DataSupport> found = query(getClass(), conditions);
        if (found.isEmpty()) {
            return save();
        }
        for (DataSupport row : found) {
            baseObjId = row.baseObjId;
            if (!save()) {
                return false;
            }
        }
        return true;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, new String[]{"id = ?", String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public static int delete(Class<?> modelClass, long id) {
        return LitePal.getDatabase().delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        return LitePal.getDatabase().delete(tableName(modelClass), where, args(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        List<T> result = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(tableName(modelClass), null, where, args(conditions),
                null, null, "id")) {
            while (cursor.moveToNext()) {
                T bean = modelClass.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(bean, read(cursor, index, field.getType()));
                    }
                }
                setId((DataSupport) bean, cursor.getLong(cursor.getColumnIndex("id")));
                result.add(bean);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(modelClass + " needs a public no-argument constructor", e);
        }
        return result;
    }

    /** The CREATE TABLE statement LitePal's initialisation runs for a mapped class. */
    public static String createTableSql(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(modelClass))
                .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            String sqlType = type == String.class ? "TEXT"
                    : type == double.class || type == Double.class || type == float.class || type == Float.class
                    ? "REAL" : "INTEGER";
            sql.append(", \"").append(columnName(field)).append("\" ").append(sqlType);
        }
        return sql.append(")").toString();
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.US);
    }

    private static String columnName(Field field) {
        return field.getName().toLowerCase(Locale.US);
    }

    /**
     * LitePal also maps char and java.util.Date fields. In this stub such fields are not columns,
     * so they are never stored or read back.
     */
    private static boolean isColumnType(Class<?> type) {
        return type == String.class || type == int.class || type == Integer.class || type == long.class
                || type == Long.class || type == short.class || type == Short.class || type == double.class
                || type == Double.class || type == float.class || type == Float.class || type == boolean.class
                || type == Boolean.class;
    }

    /** The mapped fields of the class and its superclasses below DataSupport, "id" excepted. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || !isColumnType(field.getType()) || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Sets the bean's base id and, if it declares one, its "id" field. */
    private static void setId(DataSupport bean, long id) {
        bean.baseObjId = id;
        for (Class<?> c = bean.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        if (field.getType() == long.class || field.getType() == Long.class) {
                            field.set(bean, id);
                        } else if (field.getType() == int.class || field.getType() == Integer.class) {
                            field.set(bean, (int) id);
                        }
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                    return;
                }
            }
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        return cursor.getInt(index) != 0;
    }

    /** The bean's fields as column values; with skipDefaults, as update(long) does, nulls, 0 and false are left out. */
    private ContentValues toValues(boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String name = "\"" + columnName(field) + "\""; // quoted: a field may bear an SQL keyword (check)
                Object value = field.get(this);
                if (value == null) {
                    if (!skipDefaults) values.putNull(name);
                } else if (value instanceof Boolean) {
                    if (!skipDefaults || (Boolean) value) values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    if (!skipDefaults || ((Number) value).doubleValue() != 0) {
                        if (value instanceof Double || value instanceof Float) {
                            values.put(name, ((Number) value).doubleValue());
                        } else {
                            values.put(name, ((Number) value).longValue());
                        }
                    }
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }
}
