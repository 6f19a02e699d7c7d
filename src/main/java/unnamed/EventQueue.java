/*
 * Stores analytics events as JSON rows in the DBTable4Event table of EventDatabase, each with a
 * createTime column used for ordering. initialize must be called once before getInstance returns
 * anything but null. Each event remembers its row id, so put updates an existing row and inserts
 * otherwise, while remove deletes the row and clears the id. addFirst picks a createTime just
 * below the oldest row so the event sorts ahead of everything already queued.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 持久化的事件队列，保存在EventDatabase中，按createTime排序
 */
public class EventQueue implements EventStore {
    private static final String TABLE = "DBTable4Event";
    private static EventQueue instance;
    private final EventDatabase database;

    private EventQueue(Context context) {
        database = EventDatabase.getInstance(context);
    }

    public static synchronized void initialize(Context context) {
        // Later calls keep the first instance and ignore their context.
        if (instance == null) {
            instance = new EventQueue(context);
        }
    }

    public static EventQueue getInstance() {
        return instance;
    }

    public void add(EventBuilder<?> event) {
        addLast(event);
    }

    public void addLast(EventBuilder<?> event) {
        insert(event, System.currentTimeMillis());
    }

    public void addFirst(EventBuilder<?> event) {
        long first = System.currentTimeMillis();
        try (Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT MIN(createTime) FROM " + TABLE, null)) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                // For example, with the time at 5000 and the oldest row at 4000 the event gets
                // 3999; an empty table returns NULL and the current time is used.
                first = Math.min(first, cursor.getLong(0) - 1);
            }
        }
        insert(event, first);
    }

    /**
     * 保存事件：已在队列中则更新，否则加到队尾
     */
    public synchronized void put(EventBuilder<?> event) {
        if (event.rowId < 0) {
            addLast(event);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("data", event.toJson().toString());
        // Only the data column changes; type, fail_count and createTime keep their stored values.
        database.getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(event.rowId)});
    }

    @Override
    public void store(AnalyticsEvent event) {
        put((EventBuilder<?>) event);
    }

    synchronized void remove(EventBuilder<?> event) {
        if (event.rowId >= 0) {
            database.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(event.rowId)});
            // Marking the event as unstored lets a later put insert it again as a new row.
            event.rowId = -1;
        }
    }

    private synchronized void insert(EventBuilder<?> event, long createTime) {
        // Every row is stored with EventType.common, whatever the event's own type field holds.
        EventData data = new EventData(analytics.core.event.model.EventType.common, event.toJson());
        ContentValues values = new ContentValues();
        values.put("type", data.type.name());
        values.put("data", data.rawData);
        values.put("fail_count", data.failCount);
        values.put("createTime", createTime);
        SQLiteDatabase db = database.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, which leaves the event marked as unstored.
        event.rowId = db.insert(TABLE, null, values);
    }
}
