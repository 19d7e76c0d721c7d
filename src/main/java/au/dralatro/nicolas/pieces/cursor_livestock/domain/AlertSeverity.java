/*
 * Declares two alert severity levels, CRITICAL and INFO, without data.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum AlertSeverity { CRITICAL, INFO }
