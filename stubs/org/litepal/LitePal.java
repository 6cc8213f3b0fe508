// Stand-in for LitePal 1.x (org.litepal.LitePal), a library no registry serves: initialize(Context)
// and the database it opens on Android's SQLite. The database name, version and the mapped classes
// come from assets/litepal.xml; each mapped class gets a table of its own name with an "id" row id
// and one lowercase column per field (see DataSupport).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static Context context;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context ctx) {
        synchronized (LitePal.class) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            if (helper != null) {
                helper.close();
            }
            helper = null;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = openHelper();
        }
        return helper.getWritableDatabase();
    }

    private static SQLiteOpenHelper openHelper() {
        String dbName = "litepal.db";
        int version = 1;
        final List<String> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                if ("dbname".equals(parser.getName())) {
                    dbName = value.endsWith(".db") ? value : value + ".db";
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(value.trim());
                } else if ("mapping".equals(parser.getName())) {
                    classes.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("litepal.xml cannot be read", e);
        }
        return new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db, classes);
            }

            // When the version rises, this only creates tables for newly mapped classes. LitePal
            // itself also alters existing tables to match their classes, adding columns for new
            // fields and dropping removed ones; this stub does neither.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                createTables(db, classes);
            }
        };
    }

    private static void createTables(SQLiteDatabase db, List<String> classes) {
        for (String name : classes) {
            try {
                db.execSQL(DataSupport.createTableSql(Class.forName(name)));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("litepal.xml maps a missing class: " + name, e);
            }
        }
    }
}
