package model;

/**
 * Visits Named things.
 */
public interface Visitor {
}
