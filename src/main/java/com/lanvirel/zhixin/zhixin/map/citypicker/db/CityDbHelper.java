/*
 * Copies a bundled SQLite file from the app assets into the app's databases directory, then reads
 * its city table into City objects sorted by the first character of each code. copyDatabase must
 * run before loadCities. Opening a missing file creates an empty database, and the query for the
 * city table then fails. After that, copyDatabase skips the copy because the file now exists.
 */
package com.lanvirel.zhixin.zhixin.map.citypicker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvirel.zhixin.zhixin.map.citypicker.model.City;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityDbHelper {

    private static final String DB_NAME = "china.db";
    private static final String ASSET_NAME = "china.db";
    private static final String TABLE_CITY = "city";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_PINYIN = "pinyin";
    private String dbPath;   //databases路径
    private static final int BUFFER_SIZE = 1024;
    private Context context;

    public CityDbHelper(Context context) {
        this.context = context;
        // The app's databases directory, e.g. "/data/data/a.b/databases/" for package "a.b". The
        // path ends in a separator so DB_NAME can be appended.
        dbPath = context.getDatabasePath(DB_NAME).getParent() + File.separator;
    }

    /**
     * 复制数据库文件
     */
    public void copyDatabase() {
        File dir = new File(dbPath);
        if (!dir.exists()) {
            dir.mkdirs(); //创建目录
        }
        File file = new File(dbPath + DB_NAME);
        // Copies only when the file is absent, so an existing file is never replaced by the asset.
        if (!file.exists()) { //判断目标文件是否存在
            InputStream isExternal = null;
            OutputStream osDatabase = null;
            try {
                isExternal = context.getResources().getAssets().open(ASSET_NAME);
                osDatabase = new FileOutputStream(file);
                byte[] buffer = new byte[BUFFER_SIZE];
                // read returns -1 at end of stream, which ends the loop; each pass moves at most
                // 1024 bytes.
                while (true) {
                    int length = isExternal.read(buffer, 0, buffer.length);
                    if (length > 0) {
                        osDatabase.write(buffer, 0, length);
                    } else break;
                }
                osDatabase.flush();
                osDatabase.close();
                isExternal.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                // Removing the partly written file lets a later call try the copy again instead of
                // keeping a truncated database.
                file.delete();
            } finally {
                // Closes whatever the try left open when an exception skipped the closes above.
                closeQuietly(osDatabase);
                closeQuietly(isExternal);
            }
        }
    }

    /**
     * Closes a non-null stream and ignores any IOException from closing.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 查询全部遍历数据库获取的城市列表
     */
    public List<City> loadCities() {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath + DB_NAME, null);
        Cursor cursor = db.rawQuery("select * from " + TABLE_CITY, null);
        List<City> cities = new ArrayList();
        while (cursor.moveToNext()) {
            // Columns are found by name, so their order in the table does not matter.
            String city = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
            String pinyin = cursor.getString(cursor.getColumnIndex(COLUMN_PINYIN));
            City mCity = new City(city, pinyin);
            cities.add(mCity);
        }
        cursor.close();
        db.close();
        Collections.sort(cities, new CityComparator()); //根据拼音排序
        return cities;
    }

    private class CityComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            City c1 = (City) o1;
            City c2 = (City) o2;
            return compareInitials(c1, c2);
        }

        public int compareInitials(City c1, City c2) {
            // Compares only the first character. For example, "beijing" sorts before "chengdu",
            // while "baoding" and "beijing" tie and keep their database order because
            // Collections.sort is stable. An empty code throws StringIndexOutOfBoundsException.
            return c1.getCode().substring(0, 1).compareTo(c2.getCode().substring(0, 1));
        }
    }
}
