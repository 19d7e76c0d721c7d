package au.dralatro.nicolas.pieces.cursor_livestock.domain;

public enum TaskStatus { TODO, IN_PROGRESS, FINISHED }
