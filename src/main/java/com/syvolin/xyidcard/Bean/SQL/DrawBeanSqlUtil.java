/*
 * Stores history records in the draw table of a SQLite database. Each public call opens the
 * database, does one insert, query or delete, and closes it again. Rows come back ordered by their
 * autoincrement _id.
 */
package com.syvolin.xyidcard.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvolin.xyidcard.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录表（SQLite，应用的 databases 目录下 draw.db）
 */
public class DrawBeanSqlUtil {
    private static final DrawBeanSqlUtil ourInstance = new DrawBeanSqlUtil();

    public static DrawBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private DrawBeanSqlUtil() {
    }

    private SQLiteDatabase open() {
        // A new helper is built on every call; onCreate runs only when draw.db does not exist yet,
        // and onUpgrade does nothing.
        return new SQLiteOpenHelper(MyApp.getContext(), "draw.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE draw (_id INTEGER PRIMARY KEY AUTOINCREMENT, drawID TEXT, imgPath TEXT, srcPath TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public void add(DrawBean drawBean) {
        ContentValues values = new ContentValues();
        values.put("drawID", drawBean.getDrawID());
        values.put("imgPath", drawBean.getImgPath());
        values.put("srcPath", drawBean.getSrcPath());
        SQLiteDatabase db = open();
        db.insert("draw", null, values);
        db.close();
    }

    //按保存先后，最早的在前
    public List<DrawBean> searchAllRange() {
        return search("ASC");
    }

    //最新的在前
    public List<DrawBean> searchAllRangeDes() {
        return search("DESC");
    }

    private List<DrawBean> search(String order) {
        List<DrawBean> list = new ArrayList<>();
        SQLiteDatabase db = open();
        // search is private, and both callers pass the constant ASC or DESC, which is joined
        // straight into the SQL.
        Cursor cursor = db.rawQuery("SELECT _id, drawID, imgPath, srcPath FROM draw ORDER BY _id " + order, null);
        while (cursor.moveToNext()) {
            // Reads columns by their position in the SELECT list, 0 to 3.
            list.add(new DrawBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        db.close();
        return list;
    }

    public void delAll() {
        SQLiteDatabase db = open();
        // A null where clause removes every row; because of AUTOINCREMENT, new _id values keep
        // counting up from the old highest one.
        db.delete("draw", null, null);
        db.close();
    }

    public void delByID(String drawID) {
        SQLiteDatabase db = open();
        // Removes every row with this drawID if several share it.
        db.delete("draw", "drawID = ?", new String[]{drawID});
        db.close();
    }
}
