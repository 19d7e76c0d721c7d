/*
 * Twenty-three event kinds, from WEIGH through CUSTOM, with no fields or behaviour.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum EventType {
    WEIGH, VACCINATION, SCAN, MOVE, INSPECTION, SHEARING,
    TREATMENT, DISEASE, PARASITE, INJURY,
    BIRTH, DEATH, SALE, PURCHASE,
    HEAT, MATING, AI, PREGNANCY_CHECK, WEANING,
    ABORTION, DRY_OFF, QUARANTINE, CUSTOM
}
