/*
 * Immutable holder for one card, with its type, display text and the string, color and drawable
 * resource ids that DashboardWidgetAdapter binds and compares.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.dashboard;

import au.dralatro.nicolas.pieces.cursor_livestock.domain.DashboardWidgetType;

/** Prepared widget data for the dashboard cards. */
public class DashboardWidgetUi {
    public final DashboardWidgetType type;
    /**
     * Already formatted for display, for example "413 kg" or "—".
     */
    public final String value;
    public final int titleRes;
    public final int colorRes;
    public final int iconRes;

    public DashboardWidgetUi(
            DashboardWidgetType type,
            String value,
            int titleRes,
            int colorRes,
            int iconRes) {
        this.type = type;
        this.value = value;
        this.titleRes = titleRes;
        this.colorRes = colorRes;
        this.iconRes = iconRes;
    }
}
