/*
 * Keeps a local SQLite cache of tracker devices and their latest position and status, and creates
 * or migrates its schema. A single Device table holds both the four basic columns (userId,
 * trackerId, password, enable) and the real-time columns. The Entity.Device methods read and write
 * only the basic columns, while the Entity.RealTimeDevice methods cover all of them, matching rows
 * by trackerId, or by imei when trackerId is empty or "0". The upsert methods first query for an
 * existing row and then pick update or insert, because the table has no key that would let SQLite
 * resolve duplicates itself. A users table is also created, but no method here reads or writes it.
 */
package com.elviren.app.locator.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {


    private static final String SQL_DELETE_DEVICE = "DROP TABLE IF EXISTS Device";

    /**
     * Passed to SQLiteOpenHelper; when the stored database has a lower version, onUpgrade runs.
     * Raising this number needs a matching branch in onUpgrade and the same change in onCreate.
     */
    public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "Entity.db";


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * Opens the same file at a chosen version. A version below the stored one makes
     * SQLiteOpenHelper call onDowngrade, and a higher one calls onUpgrade.
     */
    protected DBHelper(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    private Entity.RealTimeDevice realTimeDeviceRefer = new Entity.RealTimeDevice();

    /**
     * Builds the version-3 Device schema: the four version-1 columns, then the fourteen columns
     * that getToVersion2 adds. The two lists must stay in step so that fresh and upgraded
     * databases end with the same columns. There is no primary key or UNIQUE constraint, so one
     * row per trackerId or imei holds only through the query-then-write logic below.
     */
    private String getCreateDeviceSql() {
        new Entity.RealTimeDevice();
        return "CREATE TABLE Device (" +
                "userId" + " INTEGER," +
                "trackerId" + " INTEGER," +
                "password" + " TEXT," +
                "enable" + " INTEGER," +

                "imei" + " TEXT," +
                "trackerName" + " TEXT," +
                "battery" + " TEXT," +
                "iconType" + " INTEGER," +
                "iconName" + " TEXT," +
                "iconTime" + " TEXT," +
                "dateTime" + " INTEGER," +
                "radius" + " REAL," +
                "lat" + " REAL," +
                "lng" + " REAL," +
                "dataType" + " TEXT," +
                "signalSize" + " TEXT," +
                "gpsStatus" + " TEXT," +
                "workMode" + " TEXT" +
                ");";
    }


    /**
     * Logs the stored schema version each time a readable database is fetched, which every query
     * method here does.
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase database = super.getReadableDatabase();

        L.d("version " + database.getVersion());
        return database;
    }

    /**
     * Creates the helper on the first call from the application context and returns the same
     * object afterwards. SQLiteOpenHelper opens the file only when a method first asks for a
     * database.
     */
    public static DBHelper getInstance() {
        if (dbHelper == null)
            dbHelper = new DBHelper(MyApplication.getApplication());
        return dbHelper;
    }

    private static DBHelper dbHelper;

    /**
     * Runs only when no database file exists yet. It builds the final schema directly, so a fresh
     * install never passes through onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(getCreateDeviceSql());

        L.d("version " + db.getVersion());
        // user info
        db.execSQL("create table users(" +
                "_ID INT PRIMARY KEY NOT NULL," +
                "userId INT NOT NULL," +
                "parentId INT," +
                "parentName TEXT," +
                "levelCode TEXT," +
                "userName TEXT," +
                "password TEXT," +
                "salt TEXT," +
                "userEmail TEXT," +
                "status TEXT," +
                "userIcon TEXT," +
                "userIconTime TEXT," +
                "gender TEXT," +
                "country TEXT," +
                "loginTimeZone TEXT ," +
                "timeZoneOffset TEXT ," +
                "locale TEXT," +
                "phoneNumber TEXT," +
                "address TEXT," +
                "description TEXT," +
                "createTime TEXT," +
                "updateTime TEXT," +
                "roles TEXT," +
                "autoLogin INT," +
                "isLogin INT," +
                "operationTime INTEGER," +
                "isLogOut INT," +
                "statusKey NCHAR(55) " +
                ");");
    }


    /**
     * Returns one ALTER statement per column, because SQLite's ADD COLUMN adds a single column per
     * statement. For example, the first entry becomes "ALTER TABLE Device ADD COLUMN imei TEXT ;".
     */
    private String[] getToVersion2() {
        new Entity.RealTimeDevice();
        String[] field = {
                "imei" + " TEXT",
                "trackerName" + " TEXT",
                "battery" + " TEXT",
                "iconType" + " INTEGER",
                "iconName" + " TEXT",
                "iconTime" + " TEXT",
                "dateTime" + " INTEGER",
                "radius" + " REAL",
                "lat" + " REAL",
                "lng" + " REAL",
                "dataType" + " TEXT",
                "signalSize" + " TEXT",
                "gpsStatus" + " TEXT",
                "workMode" + " TEXT"
        };
        String[] sql = new String[field.length];
        // i and j advance together, so sql[j] always mirrors field[i] and the array has no gaps.
        for (int i = 0, j = 0; i < field.length; i++, j++) {
            sql[j] = "ALTER TABLE Device ADD COLUMN " + field[i] + " ;";
        }
        return sql;
    }

    /**
     * Each branch applies one step that the old version lacks and the target version includes:
     * version 2 adds the real-time columns to Device, version 3 adds the users table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Upgrading from 1 to 3 runs this branch and then the next. Upgrading from 2 to 3 skips
        // this one, because the columns already exist and a second ADD COLUMN would fail on a
        // duplicate name.
        if (oldVersion < 2 && newVersion >= 2) {
            // 增加实时定位信息。
            String[] toVersion2 = getToVersion2();
            // SQLiteOpenHelper runs onUpgrade inside a transaction, so if any ALTER fails, all
            // added columns roll back and the stored version stays unchanged.
            for (String s : toVersion2) {
                db.execSQL(s);
            }
        }
        if (oldVersion < 3 && newVersion >= 3) {
            // "if not exists" lets this step succeed even when a users table is already present.
            db.execSQL("create table if not exists users(" +
                    "_ID INT PRIMARY KEY NOT NULL," +
                    "userId INT NOT NULL," +
                    "parentId INT," +
                    "parentName TEXT," +
                    "levelCode TEXT," +
                    "userName TEXT," +
                    "password TEXT," +
                    "salt TEXT," +
                    "userEmail TEXT," +
                    "status TEXT," +
                    "userIcon TEXT," +
                    "userIconTime TEXT," +
                    "gender TEXT," +
                    "country TEXT," +
                    "loginTimeZone TEXT ," +
                    "timeZoneOffset TEXT ," +
                    "locale TEXT," +
                    "phoneNumber TEXT," +
                    "address TEXT," +
                    "description TEXT," +
                    "createTime TEXT," +
                    "updateTime TEXT," +
                    "roles TEXT," +
                    "autoLogin INT," +
                    "isLogin INT," +
                    "operationTime INTEGER," +
                    "isLogOut INT," +
                    "statusKey NCHAR(55) " +
                    ");");
        }
    }


    /**
     * Replaces the library default, which throws on downgrade. Only a target of version 1 reshapes
     * the schema; for any other target the tables stay as they are while the helper records the
     * lower version.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion == 1) {
            downGradeTo1(db);
        }
    }

    /**
     * Reduces Device to its version-1 columns by copying userId, trackerId, password and enable
     * into Device_TEMPT, dropping Device, and renaming the copy. The copy must come before the
     * drop, or the rows are lost. The rename must come after it, because the name Device is still
     * taken until then. The users table is left in place.
     */
    private void downGradeTo1(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "Device_TEMPT" + " AS SELECT " +
                "userId" + " ," +
                "trackerId" + " ," +
                "password" + " ," +
                "enable" + " FROM  " + "Device" + ";");
        db.execSQL("DROP TABLE IF EXISTS " + "Device" + ";");
        db.execSQL("ALTER TABLE " + "Device_TEMPT" + " RENAME TO " + "Device" + ";");
    }

    /**
     * An existing row gets only password and enable rewritten, so its imei and real-time columns
     * survive. A new row gets the four basic columns, and the rest stay SQL NULL. When trackerId
     * is 0 and a matching row exists, update returns without writing.
     */
    public void insertOrUpdate(Entity.Device device) {
        if (query(device.userId, device.trackerId) != null) {
            update(device);
        } else {
            insert(device);
        }
    }

    /**
     * Gives the server-assigned id to every row whose imei matches. An id of 0 is ignored, so a
     * real id is never overwritten with 0.
     */
    public void updateTrackerId(int id, String imei) {
        if (id != 0) {
            SQLiteDatabase database = getWritableDatabase();
            String s = "imei" + " = ?";
            ContentValues values = new ContentValues();
            values.put("trackerId", id);
            database.update("Device", values, s, new String[]{imei});
        }
    }


    /**
     * Chooses the match key from trackerId. For trackerId "57", it checks for a row with trackerId
     * 57, then updates that row (its imei too) or inserts a new one. For a null, empty or "0"
     * trackerId, it falls back to imei.
     */
    public void insertOrUpdate(Entity.RealTimeDevice realTime) {
        SQLiteDatabase database = getWritableDatabase();
        if (!TextUtils.isEmpty(realTime.getTrackerId())&&!realTime.getTrackerId().equals("0")) {

            if (query(realTime.getTrackerId())) {
                database.execSQL(getUpdateRealtime(realTime));
            } else {
                database.execSQL(insert(realTime));
            }

        } else {
            // Mutates the caller's object. Setting "0" here also keeps insert from throwing on a
            // null trackerId, and steers getUpdateRealtime into its imei branch.
            realTime.setTrackerId("0");
            if (queryImei(realTime.getTrackerIMEI())) {
                database.execSQL(getUpdateRealtime(realTime));
            } else {
                database.execSQL(insert(realTime));
            }
        }
    }


    /**
     * Returns true when at least one row has this imei; moveToNext on a fresh cursor lands on the
     * first row.
     */
    private boolean queryImei(String imei) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.query("Device",
                null,
                "imei" + " = ?",
                new String[]{imei},
                null,
                null,
                null);

        boolean bool = cursor.moveToNext();
        cursor.close();
        return bool;

    }


    /**
     * Only builds the INSERT text; the caller runs it with execSQL. String values are quoted
     * through literal, while numbers are concatenated as Java prints them. The quoted trackerId
     * '57' is stored as the integer 57, because the column has INTEGER affinity.
     */
    private String insert(Entity.RealTimeDevice realTime) {

        // Both paths in insertOrUpdate pass a non-null trackerId, so this guard only fires for a
        // new caller.
        if (realTime.getTrackerId() == null) {
            throw new RuntimeException("tracker id null ");
        }


        String insertSql = "INSERT INTO Device (" +
                "trackerId" + "," +
                "userId" + "," +
                "password" + "," +
                "enable" + "," +
                "imei" + "," +
                "trackerName" + "," +
                "battery" + "," +
                "iconType" + "," +
                "iconName" + "," +
                "iconTime" + "," +
                "dateTime" + "," +
                "radius" + "," +
                "lat" + "," +
                "lng" + "," +
                "dataType" + "," +
                "signalSize" + "," +
                "gpsStatus" + "," +
                "workMode" + ") VALUES (" +
                literal(realTime.getTrackerId()) + "," +
                realTime.getUserId() + "," +
                literal(realTime.getPassword()) + "," +
                realTime.getEnabled() + ","
                + literal(realTime.getTrackerIMEI()) + ","
                + literal(realTime.getTrackerName()) + ","
                + literal(realTime.getBattery()) + ","
                + realTime.getTrackerIconType() + ","
                + literal(realTime.getTrackerIcon()) + ","
                + literal(realTime.getTrackerIconTime()) + ","
                + realTime.getDateTime() + ","
                + realTime.getRadius() + ","
                + realTime.getLat() + ","
                + realTime.getLng() + ","
                + literal(realTime.getDataType()) + ","
                + literal(realTime.getSignalSize()) + ","
                + literal(realTime.getGpsStatus()) + ","
                + literal(realTime.getWorkMode()) + ");";

        return insertSql;
    }

    /**
     * String.valueOf turns null into the text "null", so a missing field is stored as the quoted
     * word null rather than SQL NULL. sqlEscapeString wraps the value in single quotes and doubles
     * any inner quote: it's becomes 'it''s'.
     */
    private static String literal(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }


    /**
     * With a null or "0" trackerId, the row is found by imei and imei is not rewritten. Otherwise
     * it is found by trackerId and imei is overwritten. Neither branch touches userId, password or
     * enable, so those keep the values already in the row. The quoted '57' in the WHERE still
     * matches the integer 57 through the column's INTEGER affinity.
     */
    public String getUpdateRealtime(Entity.RealTimeDevice realTime) {


        if (realTime.getTrackerId() == null || realTime.getTrackerId().equals("0")) {
            String s = "UPDATE Device SET " + "trackerName" + " = " + literal(realTime.getTrackerName()) + " ," +
                    "battery" + " = " + literal(realTime.getBattery()) + "," +
                    "iconType" + " = " + realTime.getTrackerIconType() + "," +
                    "iconName" + " = " + literal(realTime.getTrackerIcon()) + "," +
                    "iconTime" + " = " + literal(realTime.getTrackerIconTime()) + "," +
                    "dateTime" + " = " + realTime.getDateTime() + "," +
                    "radius" + " = " + realTime.getRadius() + "," +
                    "lat" + " = " + realTime.getLat() + "," +
                    "lng" + " = " + realTime.getLng() + " ," +
                    "dataType" + " = " + literal(realTime.getDataType()) + "," +
                    "signalSize" + " = " + literal(realTime.getSignalSize()) + "," +
                    "gpsStatus" + " = " + literal(realTime.getGpsStatus()) + "," +
                    "workMode" + " = " + literal(realTime.getWorkMode()) +
                    " WHERE " +
                    "imei" + " = " + literal(realTime.getTrackerIMEI()) + ";";
            return s;
        } else {
            String sql = "UPDATE Device SET " +
                    "imei" + " = " + literal(realTime.getTrackerIMEI()) + " ," +
                    "trackerName" + " = " + literal(realTime.getTrackerName()) + " ," +
                    "battery" + " = " + literal(realTime.getBattery()) + "," +
                    "iconType" + " = " + realTime.getTrackerIconType() + "," +
                    "iconName" + " = " + literal(realTime.getTrackerIcon()) + "," +
                    "iconTime" + " = " + literal(realTime.getTrackerIconTime()) + "," +
                    "dateTime" + " = " + realTime.getDateTime() + "," +
                    "radius" + " = " + realTime.getRadius() + "," +
                    "lat" + " = " + realTime.getLat() + "," +
                    "lng" + " = " + realTime.getLng() + " ," +
                    "dataType" + " = " + literal(realTime.getDataType()) + "," +
                    "signalSize" + " = " + literal(realTime.getSignalSize()) + "," +
                    "gpsStatus" + " = " + literal(realTime.getGpsStatus()) + "," +
                    "workMode" + " = " + literal(realTime.getWorkMode()) +
                    " WHERE " +
                    "trackerId" + " = " + literal(realTime.getTrackerId()) + ";";
            return sql;
        }
    }

    /**
     * Checks whether any row has this trackerId. The string argument is compared under INTEGER
     * affinity, so "57" finds 57.
     */
    private boolean query(String tracker) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.query("Device",
                null,
                "trackerId" + " = ?",
                new String[]{tracker},
                null,
                null,
                null);
        boolean bool = cursor.moveToNext();
        cursor.close();
        return bool;
    }

    /**
     * Fills the caller's object from the first row with this trackerId and returns true. When no
     * row exists, it returns false and leaves the object untouched.
     */
    public boolean queryRealTimData(Entity.RealTimeDevice realTimeDevice, int trackerId) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.query("Device",
                null,
                "trackerId" + " = ?",
                new String[]{trackerId + ""},
                null,
                null,
                null);
        boolean bool = cursor.moveToFirst();
        if (bool) {
            parseRealTimeDevice(realTimeDevice, cursor);
        }
        cursor.close();
        return bool;
    }

    public boolean queryRealTimData(Entity.RealTimeDevice realTimeDevice, String imei) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.query("Device",
                null,
                "imei" + " = ?",
                new String[]{imei + ""},
                null,
                null,
                null);
        boolean bool = cursor.moveToFirst();
        if (bool) {
            parseRealTimeDevice(realTimeDevice, cursor);
        }
        cursor.close();
        return bool;

    }

    /**
     * Matches rows whose imei ends with the given text; "1234" finds any imei ending in 1234, and
     * only the first row returned is read. An empty string matches every non-null imei. A % or _
     * in the input acts as a LIKE wildcard.
     */
    public boolean queryRealTimDataByIncompleteImei(Entity.RealTimeDevice realTimeDevice, String imeiLastDigit) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.query("Device",
                null,
                "imei" + " like ?",
                new String[]{"%" + imeiLastDigit},
                null,
                null,
                null);
        boolean bool = cursor.moveToFirst();
        if (bool) {
            parseRealTimeDevice(realTimeDevice, cursor);
        }
        cursor.close();
        return bool;
    }

    /**
     * 从缓存数据库读取实时数据信息到对象
     *
     * @param realTimeDevice
     * @param cursor
     */
    private void parseRealTimeDevice(Entity.RealTimeDevice realTimeDevice, Cursor cursor) {
        // Reads the current row by column name. If one lookup throws, the exception is caught
        // after the earlier setters have run, so the object can come back partly filled. trackerId
        // is read as an int and turned into text, e.g. 57 becomes "57".
        try {
            realTimeDevice.setTrackerId(cursor.getInt(cursor.getColumnIndex("trackerId")) + "");
            realTimeDevice.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            realTimeDevice.setEnabled(cursor.getInt(cursor.getColumnIndex("enable")));
            realTimeDevice.setPassword(cursor.getString(cursor.getColumnIndex("password")));

            realTimeDevice.setTrackerIMEI(cursor.getString(cursor.getColumnIndex("imei")));
            realTimeDevice.setTrackerName(cursor.getString(cursor.getColumnIndex("trackerName")));
            realTimeDevice.setBattery(cursor.getString(cursor.getColumnIndex("battery")));
            realTimeDevice.setTrackerIconType(cursor.getInt(cursor.getColumnIndex("iconType")));
            realTimeDevice.setTrackerIcon(cursor.getString(cursor.getColumnIndex("iconName")));
            realTimeDevice.setTrackerIconTime(cursor.getString(cursor.getColumnIndex("iconTime")));
            realTimeDevice.setDateTime(cursor.getLong(cursor.getColumnIndex("dateTime")));
            realTimeDevice.setRadius(cursor.getDouble(cursor.getColumnIndex("radius")));
            realTimeDevice.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
            realTimeDevice.setLng(cursor.getDouble(cursor.getColumnIndex("lng")));
            realTimeDevice.setDataType(cursor.getString(cursor.getColumnIndex("dataType")));
            realTimeDevice.setSignalSize(cursor.getString(cursor.getColumnIndex("signalSize")));
            realTimeDevice.setGpsStatus(cursor.getString(cursor.getColumnIndex("gpsStatus")));
            realTimeDevice.setWorkMode(cursor.getString(cursor.getColumnIndex("workMode")));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns one new object per row for this user, and an empty list when there are none. The
     * quoted userId is compared under INTEGER affinity, and since it comes from an int, only
     * digits reach the SQL.
     */
    public ArrayList<Entity.RealTimeDevice> queryRealTimData(int userId) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery(" select * from " + "Device"
                + " where userId = '" + userId + "';", null);
        ArrayList<Entity.RealTimeDevice> array = new ArrayList<>();
        while (cursor.moveToNext()) {
            Entity.RealTimeDevice realTimeDevice = new Entity.RealTimeDevice();
            parseRealTimeDevice(realTimeDevice, cursor);
            array.add(realTimeDevice);
        }
        cursor.close();

        return array;
    }

    /**
     * Removes every row with this trackerId. Since the value is an int, it is concatenated into
     * the SQL directly.
     */
    public void deleteRealTimeData(int trackerId) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL("DELETE FROM " + "Device" +
                " WHERE " + "trackerId" + " = " + trackerId + ";");
    }

    /**
     * Removes every row with this imei, bound as an argument rather than concatenated.
     */
    public void deleteRealTimeData(String imei) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL("DELETE FROM " + "Device" +
                " WHERE " + "imei" + " = ?;", new Object[]{imei});
    }


    /**
     * Writes only the four basic columns and leaves every real-time column SQL NULL. Returns the
     * new rowid, or -1 when SQLiteDatabase.insert reports an error.
     */
    private long insert(Entity.Device device) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", device.userId);
        values.put("trackerId", device.trackerId);
        values.put("password", device.password);
        values.put("enable", device.enable);
        return database.insert("Device", null, values);
    }


    /**
     * Returns the first row matching both ids, or null when none exists; insertOrUpdate(Device)
     * relies on that null to choose insert. getColumnIndexOrThrow raises IllegalArgumentException
     * if a column is absent.
     */
    public Entity.Device query(int userId, int trackerId) {
        SQLiteDatabase database = getReadableDatabase();
        String query = "userId = ? and trackerId = ?";
        Cursor cursor = database.query("Device",
                null,
                query,
                new String[]{String.valueOf(userId), String.valueOf(trackerId)},
                null,
                null,
                null);
        Entity.Device d = null;
        if (cursor.moveToNext()) {
            int columnUserId = cursor.getInt(cursor.getColumnIndexOrThrow("userId"));
            int columnTrackerId = cursor.getInt(cursor.getColumnIndexOrThrow("trackerId"));
            String columnPassword = cursor.getString(cursor.getColumnIndexOrThrow("password"));
            int columnEnable = cursor.getInt(cursor.getColumnIndexOrThrow("enable"));
            d = new Entity.Device(columnUserId, columnTrackerId, columnPassword, columnEnable);
        }
        cursor.close();
        return d;
    }

    /**
     * Includes rows written only through the real-time path; their password is whatever
     * insert(RealTimeDevice) stored, possibly the text "null".
     */
    public List<Entity.Device> queryAll() {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("Device",
                null,
                null,
                null,
                null,
                null,
                null);
        List<Entity.Device> devices = new ArrayList<>();
        Entity.Device d = null;
        while (cursor.moveToNext()) {
            int columnUserId = cursor.getInt(cursor.getColumnIndexOrThrow("userId"));
            int columnTrackerId = cursor.getInt(cursor.getColumnIndexOrThrow("trackerId"));
            String columnPassword = cursor.getString(cursor.getColumnIndexOrThrow("password"));
            int columnEnable = cursor.getInt(cursor.getColumnIndexOrThrow("enable"));
            d = new Entity.Device(columnUserId, columnTrackerId, columnPassword, columnEnable);
            devices.add(d);
        }
        cursor.close();
        return devices;
    }

    /**
     * "imei NOT NULL" skips rows created by insert(Device) that no real-time update has yet given
     * an imei. It keeps rows whose imei was stored as the text "null".
     */
    public List<Entity.RealTimeDevice> queryAllRealTime() {
        SQLiteDatabase database = getReadableDatabase();

        Cursor cursor = database.query("Device",
                null,
                "imei" + " NOT NULL",
                null,
                null,
                null,
                null);
        List<Entity.RealTimeDevice> devices = new ArrayList<>();
        Entity.RealTimeDevice d;
        while (cursor.moveToNext()) {
            d = new Entity.RealTimeDevice();
            parseRealTimeDevice(d, cursor);
            devices.add(d);
        }
        cursor.close();
        return devices;
    }

    /**
     * Returns the number of rows changed. With trackerId 0, it returns -1 and writes nothing.
     */
    private int update(Entity.Device device) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("password", device.password);
        values.put("enable", device.enable);
        if (device.trackerId != 0) {
            return database.update(
                    "Device",
                    values,
                    "userId = ? and trackerId = ?",
                    new String[]{String.valueOf(device.userId), String.valueOf(device.trackerId)});
        }
        return -1;
    }


    /**
     * Returns the number of rows deleted, or -1 for trackerId 0. Rows stored under trackerId 0 can
     * still be removed by imei through deleteRealTimeData(String).
     */
    public int delete(int userId, int trackerId) {
        if (trackerId != 0) {
            return getWritableDatabase().delete(
                    "Device",
                    "userId = ? and trackerId = ?",
                    new String[]{String.valueOf(userId), String.valueOf(trackerId)});
        }
        return -1;
    }
}
