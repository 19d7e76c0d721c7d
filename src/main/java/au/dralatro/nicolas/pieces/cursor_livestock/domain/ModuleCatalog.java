/*
 * Holds a fixed, ordered catalog of navigable modules. Each entry pairs an AppModule with title,
 * subtitle and icon resources, a navigation destination and a home-tile flag. The static block
 * builds the list once at class load, and allNavigable hands out that read-only list. find
 * resolves an entry from a module's constant name, and titleResForKey turns any module name into a
 * title string, falling back for modules with no entry.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Navigable modules with their titles, subtitles, icons and navigation destinations.
 */
public final class ModuleCatalog {

    /** One navigable module. */
    public static final class Entry {
        /** Module this entry opens; its name is the entry's key. */
        public final AppModule module;
        /**
         * String resource IDs for the entry's heading and supporting line, stored as IDs rather
         * than text.
         */
        @StringRes public final int titleRes;
        @StringRes public final int subtitleRes;
        @DrawableRes public final int iconRes;
        /** Navigation destination ID opened for this module. */
        @IdRes public final int navDestinationId;
        /** Whether this module should also appear as a tile on the home dashboard. */
        public final boolean showOnHome;

        Entry(AppModule module, @StringRes int titleRes, @StringRes int subtitleRes,
              @DrawableRes int iconRes, @IdRes int navDestinationId, boolean showOnHome) {
            this.module = module;
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.iconRes = iconRes;
            this.navDestinationId = navDestinationId;
            this.showOnHome = showOnHome;
        }

        /**
         * Equals the AppModule constant's name, for example "ANIMALS"; find and titleResForKey
         * match keys against this exact, case-sensitive string.
         */
        public String key() {
            return module.name();
        }
    }

    /**
     * Assigned once in the static block below and never reassigned.
     */
    private static final List<Entry> ENTRIES;

    static {
        // Entries are added in display order, which differs from AppModule's declaration order
        // (ACTIVITIES comes before LOCATIONS here). All fifteen modules enabled by default get an
        // entry, and none of the six disabled-by-default ones do.
        List<Entry> list = new ArrayList<>();
        // module, title, subtitle, icon, navId, showOnHome
        list.add(new Entry(AppModule.ANIMALS,     R.string.animals_title,       R.string.module_animals_sub,      R.drawable.ic_widget_animals, R.id.animalsFragment,            true));
        list.add(new Entry(AppModule.RFID,        R.string.rfid_title,          R.string.more_rfid_subtitle,      R.drawable.ic_widget_tag,     R.id.scanFragment,               true));
        list.add(new Entry(AppModule.HEALTH,      R.string.health_title,        R.string.more_health_subtitle,    R.drawable.ic_widget_sick,    R.id.healthDashboardFragment,    true));
        list.add(new Entry(AppModule.REPRODUCTION,R.string.breeding_title,      R.string.more_breeding_subtitle,  R.drawable.ic_widget_pregnant,R.id.breedingDashboardFragment,  true));
        list.add(new Entry(AppModule.ACTIVITIES,  R.string.activities_title,    R.string.more_activities_subtitle,R.drawable.ic_nav_activities, R.id.activitiesFragment,        true));
        list.add(new Entry(AppModule.LOCATIONS,   R.string.locations_title,     R.string.more_locations_subtitle, R.drawable.ic_nav_home,       R.id.locationsFragment,          true));
        list.add(new Entry(AppModule.FEED,        R.string.feed_title,          R.string.more_feed_subtitle,      R.drawable.ic_widget_weight,  R.id.feedDashboardFragment,      true));
        list.add(new Entry(AppModule.PERFORMANCE, R.string.performance_title,   R.string.more_performance_subtitle,R.drawable.ic_widget_treatment,R.id.performanceFragment,         true));
        list.add(new Entry(AppModule.CALENDAR,    R.string.calendar_title,      R.string.more_calendar_subtitle,  R.drawable.ic_nav_more,       R.id.calendarFragment,          true));
        list.add(new Entry(AppModule.REPORTS,     R.string.reports_title,       R.string.more_reports_subtitle,   R.drawable.ic_widget_animals, R.id.reportsFragment,            true));
        list.add(new Entry(AppModule.NOTIFICATIONS,R.string.notifications_title, R.string.more_notifications_subtitle,R.drawable.ic_notifications,R.id.notificationsFragment,      true));
        list.add(new Entry(AppModule.CONTACTS,    R.string.contacts_title,      R.string.more_contacts_subtitle,  R.drawable.ic_nav_animals,   R.id.contactsFragment,           true));
        list.add(new Entry(AppModule.USERS,       R.string.users_title,         R.string.more_users_subtitle,     R.drawable.ic_menu,           R.id.usersFragment,             true));
        list.add(new Entry(AppModule.ANALYTICS,   R.string.analytics_title,     R.string.more_analytics_subtitle, R.drawable.ic_widget_heat,    R.id.analyticsFragment,         true));
        // Not shown as a tile on the home dashboard.
        list.add(new Entry(AppModule.SETTINGS,    R.string.settings_title,      R.string.more_settings_subtitle,  R.drawable.ic_edit,           R.id.settingsFragment,          false));
        // Wrapped read-only, so callers of allNavigable cannot add, remove or reorder entries. The
        // underlying list is kept nowhere else, so the view cannot change underneath them.
        ENTRIES = Collections.unmodifiableList(list);
    }

    private ModuleCatalog() { }

    /**
     * Returns the same shared list on every call; any attempt to modify it throws
     * UnsupportedOperationException.
     */
    public static List<Entry> allNavigable() {
        return ENTRIES;
    }

    /** Looks up an entry by its module key, or null if absent. */
    public static Entry find(String moduleKey) {
        // A null key returns null at once instead of scanning.
        if (moduleKey == null) {
            return null;
        }
        // Linear scan of the fifteen entries. Each module is added once, so at most one entry can
        // match.
        for (Entry entry : ENTRIES) {
            if (entry.key().equals(moduleKey)) {
                return entry;
            }
        }
        return null;
    }

    @StringRes
    public static int titleResForKey(String moduleKey) {
        // Trace: "HEALTH" finds its entry and returns health_title; "MILK" has no entry and falls
        // through to module_milk below; null or "health" matches nothing and ends at more_modules.
        Entry entry = find(moduleKey);
        if (entry != null) {
            return entry.titleRes;
        }
        // Modules without a catalog entry still have their own title strings.
        if (AppModule.MILK.name().equals(moduleKey)) {
            return R.string.module_milk;
        }
        if (AppModule.WOOL.name().equals(moduleKey)) {
            return R.string.module_wool;
        }
        if (AppModule.WEATHER.name().equals(moduleKey)) {
            return R.string.module_weather;
        }
        if (AppModule.INSURANCE.name().equals(moduleKey)) {
            return R.string.module_insurance;
        }
        if (AppModule.REGULATORY.name().equals(moduleKey)) {
            return R.string.module_regulatory;
        }
        if (AppModule.BLUETOOTH_SCALE.name().equals(moduleKey)) {
            return R.string.module_bluetooth_scale;
        }
        // Fallback for null, unknown or differently cased keys.
        return R.string.more_modules;
    }
}
