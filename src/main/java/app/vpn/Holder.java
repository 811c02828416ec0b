package app.vpn;

/**
 * One value of the session that steps read and write.
 */
public class Holder<T> {
    public T value;

    public Holder(T value) {
        this.value = value;
    }
}
