/*
 * Builds a version-3 database whose app table lacks the two day-count columns and the strategy
 * click time, then opens it at version 4 through FinalDb with DbUpgradeListener, so the upgrade
 * must add them. Saving a row that sets those fields and reading it back shows the columns exist
 * afterwards.
 */
package master.com.tmiao.android.gamemaster.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.table.TableInfo;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbUpgradeTest {

    @Test
    public void aVersion3DatabaseGetsTheDayCountColumns() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = app.openOrCreateDatabase("v3.db", 0, null);
        // The CREATE statement comes from the entity's own table info with the three column
        // definitions cut out, so every other column matches the entity exactly.
        old.execSQL(TableInfo.get(AppInfoDbEntity.class).createSql().replace(", giftDayCount INTEGER", "")
                .replace(", strategyDayCount INTEGER", "").replace(", strategyClickTime TEXT", ""));
        // The stored version 3, lower than the 4 passed to FinalDb.create, is what makes that open
        // run the upgrade through the listener.
        old.setVersion(3);
        old.close();

        FinalDb db = FinalDb.create(app, "v3.db", true, 4, new DbUpgradeListener());
        AppInfoDbEntity row = new AppInfoDbEntity.Builder().setPackageName("com.joygame.tankwar").getAppInfoDbEntity();
        row.setGiftDayCount(2);
        row.setStrategyClickTime("2024-05-01");
        db.save(row);
        List<AppInfoDbEntity> rows = db.findAll(AppInfoDbEntity.class);
        assertEquals(2, rows.get(0).getGiftDayCount());
        assertEquals("2024-05-01", rows.get(0).getStrategyClickTime());
    }
}
