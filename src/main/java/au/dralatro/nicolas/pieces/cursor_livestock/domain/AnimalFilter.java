/*
 * Eight filter choices for animal lists, from ALL through FEMALE.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum AnimalFilter { ALL, PREGNANT, HEAT, SICK, DUE_TO_CALVE, NO_EID, MALE, FEMALE }
