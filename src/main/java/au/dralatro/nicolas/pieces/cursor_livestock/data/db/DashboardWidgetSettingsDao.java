/*
 * Seeds dashboard widget settings and lists the visible ones in display order.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.DashboardWidgetSettingsEntity;

import java.util.List;

@Dao
public interface DashboardWidgetSettingsDao {
    @Insert
    void insertAll(List<DashboardWidgetSettingsEntity> settings);

    /**
     * Hidden widgets are left out; visible = 1 relies on Room storing booleans as integers.
     */
    @Query("SELECT * FROM dashboard_widget_settings WHERE visible = 1 ORDER BY sortOrder")
    LiveData<List<DashboardWidgetSettingsEntity>> observeVisible();
}
