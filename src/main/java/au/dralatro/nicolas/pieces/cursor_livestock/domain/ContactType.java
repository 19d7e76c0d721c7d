/*
 * Six contact categories, VET through EMERGENCY, with no attached data.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum ContactType { VET, SUPPLIER, BUYER, EMPLOYEE, TRANSPORTER, EMERGENCY }
