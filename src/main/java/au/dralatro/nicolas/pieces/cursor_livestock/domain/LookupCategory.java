/*
 * Ten lookup categories, SPECIES through ACTIVITY_TYPE, with no attached data.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum LookupCategory {
    SPECIES, BREED, COLOUR, VACCINE, PARASITE, DISEASE,
    TREATMENT, DEATH_CAUSE, DISCARD_REASON, ACTIVITY_TYPE
}
