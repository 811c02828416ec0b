package model;

/**
 * Holds a fixed name only; accept does nothing, so visitors never see it.
 */
public final class NamedItem implements Named {

    public final String name;

    public NamedItem(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void accept(Visitor visitor) {}
}
