/*
 * Robolectric tests of the pieces the screens build on. They cover writing, reading and clearing
 * the stored login and how that sets App.TOKEN and App.is_login, and GreenDao queries on product
 * lines and meal types. They also cover the search history database replacing an existing file and
 * keeping later writes after another helper clears it, and live Engine calls against the test
 * backend.
 */
package com.ralledex.zrf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralledex.zrf.db.SearchHistory_helper;
import com.ralledex.zrf.flexboxlayout.Book;

import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.greendao.DaoSession;
import com.ralledex.zrf.ls_store.greendao.MobileProductLineListModelDao;
import com.ralledex.zrf.model.MealTypeListModel;
import com.ralledex.zrf.model.MobileProductLine;
import com.ralledex.zrf.model.MobileProductLineListModel;
import com.ralledex.zrf.model.TypeListBeanModel;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import com.ralledex.zrf.util.GreenDaoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/** The layer every screen stands on: the stored login, the local database and the Engine. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginIsWrittenReadBackIntoAppAndCleared() {
        MobileLoginModel.ClientBean client = new MobileLoginModel.ClientBean(7, 1, "S7", "小丽", "13800000001", "", "", "",
                1200, 1100, "1", "xl", 0L, "pw", "p.png", "tok-7", 0, "会员", "干性");
        GetReadSharePreferences.WriteSharedPreferences(context, client);
        // The globals are blanked after the write so the asserts below show that reading the
        // preferences sets them again.
        App.TOKEN = "";
        App.is_login = false;

        MobileLoginModel.ClientBean read = GetReadSharePreferences.getReadSharedPreferences(context);
        assertEquals("tok-7", App.TOKEN);
        assertTrue(App.is_login);
        assertEquals("小丽", read.getName());
        assertEquals(1100, read.getNowscore());

        // Clearing must blank the globals at once, and a later read of the cleared preferences
        // must leave them blank rather than restore the old token.
        GetReadSharePreferences.clearReadRefrence(context);
        assertEquals("", App.TOKEN);
        assertFalse(App.is_login);
        GetReadSharePreferences.getReadSharedPreferences(context);
        assertEquals("", App.TOKEN);
        assertFalse(App.is_login);
    }

    @Test
    public void greenDaoKeepsProductLinesByIsMyAndMealTypes() {
        DaoSession session = GreenDaoManager.getInstance(context).getDaoSession();
        MobileProductLineListModelDao lines = session.getMobileProductLineListModelDao();
        // Empties the table first so the counts below see only the three rows inserted here.
        lines.deleteAll();
        lines.insertInTx(Arrays.asList(new MobileProductLineListModel(1, "面霜", 0, 1, 0),
                new MobileProductLineListModel(2, "眼霜", 0, 2, 0), new MobileProductLineListModel(3, "口红", 0, 1, 0)));
        List<MobileProductLineListModel> mine = lines.queryBuilder()
                .where(MobileProductLineListModelDao.Properties.IsMy.eq(1)).list();
        // Two of the three rows match IsMy = 1 and come back in insertion order, so index 1 is the
        // third row.
        assertEquals(2, mine.size());
        assertEquals("口红", mine.get(1).getName());

        session.getTypeListBeanModelDao().deleteAll();
        session.getTypeListBeanModelDao().insert(new TypeListBeanModel(4, "面部护理", 0));
        assertEquals("面部护理", session.getTypeListBeanModelDao().loadAll().get(0).getType());
    }

    @Test
    public void anOlderDatabaseFileAndTheCacheClearAreWipedInPlaceAndKeepLaterWrites() {
        File file = context.getDatabasePath("fchoa_db.db");
        file.getParentFile().mkdirs();
        // Builds a database file with user version 40, the search table and one row, before the
        // helper first opens it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE searchHistory_helper(ids integer primary key autoincrement, id INTEGER, name VARCHAR)");
        old.execSQL("INSERT INTO searchHistory_helper(id, name) VALUES (1, '面霜')");
        old.setVersion(40);
        old.close();

        SearchHistory_helper history = new SearchHistory_helper(context);
        // Opening through the helper must wipe that row, and the next insert must land in the same
        // file rather than a new one.
        assertTrue(history.selectData().isEmpty());
        history.insert(new Book(2, "眼霜"), history.getWritableDatabase());
        assertEquals(List.of("眼霜"), namesInFile(file));

        // A second helper on the same file clears it; the first helper's open connection must then
        // see the cleared table and still write into it.
        SearchHistory_helper other = new SearchHistory_helper(context);
        other.clearCash();
        other.close();
        assertEquals(List.of(), namesInFile(file));
        history.insert(new Book(3, "口红"), history.getWritableDatabase());
        assertEquals(List.of("口红"), namesInFile(file));
        history.close();
    }

    /** The search history names as a fresh open of the file reads them. */
    private static List<String> namesInFile(File file) {
        // Opens its own read-only connection so it reports what is in the file, not what a
        // helper's connection holds.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM searchHistory_helper", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        } finally {
            db.close();
        }
        return names;
    }

    @Test
    public void engineFetchesProductLinesAndMealTypesFromTheBackend() throws Exception {
        // The Engine calls go over HTTP to the backend started here; execute() runs each call
        // synchronously on the test thread.
        AppTestSupport.startBackend();
        Response<MobileProductLine> lines = App.getInstance().getEngine().getMobileProductLineList().execute();
        assertEquals(200, lines.code());
        assertFalse(lines.body().getLineList().isEmpty());
        assertFalse(lines.body().getLineList().get(0).getName().isEmpty());

        Response<MealTypeListModel> types = App.getInstance().getEngine().getMealType().execute();
        assertEquals(200, types.code());
        assertFalse(types.body().getTypeList().isEmpty());
    }
}
