/*
 * Process-wide SQLite helper for stored events, created once through getInstance with the
 * application context. The constructor opens the database immediately, which makes
 * SQLiteOpenHelper run onCreate on first use to build DBTable4Event with columns for type, data,
 * fail count and creation time. Errors while opening or creating are caught and printed rather
 * than thrown to the caller.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

public class EventDatabase extends SQLiteOpenHelper {
  public static EventDatabase instance = null;

  /**
   * The class lock ensures concurrent first calls build only one instance; later calls return that
   * instance and ignore their context argument.
   */
  public static EventDatabase getInstance(Context context) {

    synchronized (EventDatabase.class) {
      Context ct = null;
      if (instance == null) {
        if (context != null) {
          ct = context.getApplicationContext();
        }
        instance = new EventDatabase(ct);
      }
    }
    return instance;
  }

  public boolean dbReady = true;

  public Context appContext;

  public EventDatabase(Context c) {
    super(c, "pangu_event_analy.db", null, 1);
    appContext = c.getApplicationContext();
    SQLiteDatabase db = null;
    try {
      new SQLiteQueryBuilder();
      try {
        // Opening for writing creates the file and runs onCreate when needed; if that throws, it
        // falls back to a readable open.
        db = this.getWritableDatabase();
      } catch (Exception e) {
        e.printStackTrace();
        db = this.getReadableDatabase();
      }

      if (!dbReady) {
        if (db != null) {
          db.close();
        }
        appContext.deleteDatabase("pangu_event_analy.db");
        this.getWritableDatabase();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(SQLiteDatabase db) {

    // setTransactionSuccessful runs only after the table and version are written, so any failure
    // before it makes endTransaction roll both back.
    db.beginTransaction();
    try {
      String sql = "CREATE TABLE IF NOT EXISTS DBTable4Event (id INTEGER PRIMARY KEY autoincrement, type TEXT, data TEXT, fail_count NUMERIC , createTime NUMERIC)";
      db.execSQL(sql);
      db.getVersion();
      db.setVersion(1);
      db.setTransactionSuccessful();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Ends the transaction only while one is still open on this connection.
      if (db.inTransaction()) {
        try {
          db.endTransaction();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }
}
