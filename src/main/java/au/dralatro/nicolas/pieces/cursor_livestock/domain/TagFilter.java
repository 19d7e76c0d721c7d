/*
 * Four tag list filters: ALL, AVAILABLE, ASSIGNED and MISSING.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum TagFilter { ALL, AVAILABLE, ASSIGNED, MISSING }
