/*
 * Lists the app's modules, each with a fixed default-enabled flag. The first fifteen constants
 * default to enabled, and the last six, MILK through BLUETOOTH_SCALE, default to disabled.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

/**
 * Modules of the app, each with whether it is enabled by default.
 */
public enum AppModule {
    ANIMALS(true),
    RFID(true),
    HEALTH(true),
    REPRODUCTION(true),
    LOCATIONS(true),
    ACTIVITIES(true),
    REPORTS(true),
    PERFORMANCE(true),
    CALENDAR(true),
    FEED(true),
    NOTIFICATIONS(true),
    CONTACTS(true),
    USERS(true),
    SETTINGS(true),
    ANALYTICS(true),
    MILK(false),
    WOOL(false),
    WEATHER(false),
    INSURANCE(false),
    REGULATORY(false),
    BLUETOOTH_SCALE(false);

    /**
     * Set once per constant by the constructor and returned unchanged by isEnabledByDefault.
     */
    private final boolean enabledByDefault;

    AppModule(boolean enabledByDefault) {
        this.enabledByDefault = enabledByDefault;
    }

    public boolean isEnabledByDefault() {
        return enabledByDefault;
    }
}
