package b3;

import java.util.List;

import y2.d_2;

/**
 * The server locations that the backend offers (a lists them).
 */
public class a {
    public final List<d_2> locations;

    public a(List<d_2> locations) {
        this.locations = locations;
    }

    public List<d_2> a() {
        return locations;
    }
}
