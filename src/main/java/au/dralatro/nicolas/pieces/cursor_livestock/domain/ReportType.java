/*
 * Eight report kinds, INVENTORY through EVENTS, without data.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum ReportType {
    INVENTORY, HEALTH, BREEDING, WEIGHTS, MOVEMENT, MORTALITY, FEED, EVENTS
}
