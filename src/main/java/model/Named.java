package model;

/**
 * Anything that exposes a name and accepts a Visitor.
 */
public interface Named {
    String getName();
    void accept(Visitor visitor);
}
