/*
 * Keeps tiles in three tables of one shape, all_panel, main_panel and setting_panel, and favourite
 * apps in favor_panel, all in one SQLite database. Reads return every row ordered by slot, inserts
 * append a row, and updates overwrite the row with a given slot. PanelItem and AppEntry go in and
 * out through the two ContentValues builders, so a column rename has to change the builder, the
 * reader and the CREATE statement together.
 */
package com.control.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.control.item.AppEntry;
import com.control.item.PanelItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds the tile tables all_panel, main_panel and setting_panel and the favourite apps. Rows are
 * read back in slot order; slot k is the k-th row inserted, counting from 1.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "easy_touch.db";
    private static final String FAVOR_TABLE = "favor_panel";

    public DatabaseHelper(Context context) {
        // Schema version 1, and onUpgrade does nothing, so the tables built in onCreate are the
        // ones any existing database keeps.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"all_panel", "main_panel", "setting_panel"}) {
            // AUTOINCREMENT slots start at 1 and are not reused after a delete, so slot k is the
            // k-th insert only while no rows have been deleted.
            db.execSQL("CREATE TABLE " + table + " (slot INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " name TEXT, icon INTEGER, type TEXT, action TEXT)");
        }
        db.execSQL("CREATE TABLE " + FAVOR_TABLE + " (slot INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " name TEXT, package TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the database, creating it and its tables on first use.
     */
    public void ensureDatabase() throws IOException {
        try {
            // The first open runs onCreate; a SQLite failure is rethrown as IOException for the
            // caller.
            getWritableDatabase();
        } catch (SQLiteException e) {
            throw new IOException(e);
        }
    }

    public ArrayList<PanelItem> getItemsFromTable(String table) {
        ArrayList<PanelItem> items = new ArrayList<PanelItem>();
        // No selection and ordered by slot, so with no gaps list index i holds slot i + 1.
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "slot");
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so their order in CREATE TABLE doesn't matter.
            items.add(new PanelItem(cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getInt(cursor.getColumnIndex("icon")),
                    cursor.getString(cursor.getColumnIndex("type")),
                    cursor.getString(cursor.getColumnIndex("action"))));
        }
        cursor.close();
        return items;
    }

    public void insertItem(PanelItem item, String table) {
        getWritableDatabase().insert(table, null, panelValues(item));
    }

    public void updateItem(int slot, PanelItem item, String table) {
        // Updates only the row with this slot; a slot with no row changes nothing and adds no row.
        getWritableDatabase().update(table, panelValues(item), "slot = ?",
                new String[]{String.valueOf(slot)});
    }

    public ArrayList<AppEntry> getFavorPanels() {
        ArrayList<AppEntry> items = new ArrayList<AppEntry>();
        Cursor cursor = getReadableDatabase().query(FAVOR_TABLE, null, null, null, null, null, "slot");
        while (cursor.moveToNext()) {
            // The icon is not stored, so favourites come back with a null icon.
            items.add(new AppEntry(cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("package")), null));
        }
        cursor.close();
        return items;
    }

    public void insertFavorPanel(AppEntry entry) {
        getWritableDatabase().insert(FAVOR_TABLE, null, favorValues(entry));
    }

    public void updateFavorPanel(int slot, AppEntry entry) {
        getWritableDatabase().update(FAVOR_TABLE, favorValues(entry), "slot = ?",
                new String[]{String.valueOf(slot)});
    }

    private static ContentValues panelValues(PanelItem item) {
        ContentValues values = new ContentValues();
        values.put("name", item.getName());
        values.put("icon", item.getIconRes());
        values.put("type", item.getType());
        values.put("action", item.getAction());
        return values;
    }

    private static ContentValues favorValues(AppEntry entry) {
        ContentValues values = new ContentValues();
        values.put("name", entry.getName());
        values.put("package", entry.getPackageName());
        return values;
    }
}
