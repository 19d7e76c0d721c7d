/*
 * Six tag history actions, CREATED through FOUND, with no data.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum TagHistoryAction { CREATED, ASSIGNED, UNASSIGNED, REPLACED, MARKED_MISSING, FOUND }
