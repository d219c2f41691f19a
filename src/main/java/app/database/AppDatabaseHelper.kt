/*
 * Opens the SQLite database named "MY DATABASE" at version 3 and creates a Strings table with
 * three text columns when the database is first created.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AppDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, "MY DATABASE", null, 3) {

    /**
     * Keeps the constructor's context reachable after construction.
     */
    var appContext = context

    /**
     * SQLiteOpenHelper calls this only when no database file exists yet, and IF NOT EXISTS keeps a
     * repeated run harmless.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(
            "CREATE TABLE IF NOT EXISTS Strings (titile VARCHAR(256), " +
                    "string VARCHAR(256), time VACHAR(256))"
        )
    }

    /**
     * A version change runs no statements, so existing tables are left as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldversion: Int, newversion: Int) {

    }
}
