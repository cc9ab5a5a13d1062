/*
 * Creates and writes the SQLite store of love test results: the constructor names the file and
 * schema version 1, onCreate builds the results table on first open, createDataBase forces that
 * first open early, and add_name appends one row per finished test.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Keeps every love test taken: one row per result with both names and the score.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "lovetest.db";
    public static final String TABLE = "results";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column autoincrements, so two tests with the same names and score still make two
        // rows.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, partner TEXT, percent INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /**
     * Opens the database once, which creates its file and table when they do not exist yet.
     */
    public void createDataBase() throws IOException {
        try {
            getWritableDatabase();
        } catch (SQLiteException e) {
            // Callers see an IOException whatever SQLite failed on, with the SQLite error kept as
            // its cause.
            throw new IOException("Cannot create " + DB_NAME, e);
        }
    }

    public void add_name(String name, String partner, int percent) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("partner", partner);
        values.put("percent", percent);
        getWritableDatabase().insert(TABLE, null, values);
    }
}
