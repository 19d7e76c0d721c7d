/*
 * Eleven dashboard widget kinds, from ANIMALS through KG_PER_HA, data-free.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum DashboardWidgetType {
    ANIMALS, PREGNANT, HEAT, SICK, TREATMENTS, DUE_TO_CALVE,
    MISSING_TAGS, AVERAGE_WEIGHT, BIRTHS, DEATHS, KG_PER_HA
}
