/*
 * Five user roles, OWNER through READ_ONLY, with no attached data.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum UserRole { OWNER, MANAGER, WORKER, VET, READ_ONLY }
