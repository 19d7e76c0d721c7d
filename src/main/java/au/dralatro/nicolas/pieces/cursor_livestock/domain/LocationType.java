/*
 * Five location kinds: FARM, BLOCK, PADDOCK, PEN and YARD.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum LocationType { FARM, BLOCK, PADDOCK, PEN, YARD }
