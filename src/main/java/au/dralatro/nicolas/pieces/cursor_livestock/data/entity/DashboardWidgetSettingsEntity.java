/*
 * Room row storing, for each widget key, whether that dashboard widget is shown and its sortOrder
 * position.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "dashboard_widget_settings")
public class DashboardWidgetSettingsEntity {
    /**
     * The key string alone is the primary key, so there is at most one settings row per widget and
     * no per-farm variation.
     */
    @PrimaryKey @NonNull public String widgetKey;
    public boolean visible;
    public int sortOrder;

    public DashboardWidgetSettingsEntity(@NonNull String widgetKey, boolean visible, int sortOrder) {
        this.widgetKey = widgetKey;
        this.visible = visible;
        this.sortOrder = sortOrder;
    }
}
