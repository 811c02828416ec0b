package factory;

import android.content.Context;

import app.logging.EventTracker;

/**
 * The context that transport factories make their transports with.
 */
public class FactoryRegistry {
    public static final EventTracker log = new EventTracker("FactoryRegistry");

    public final Context context;

    public FactoryRegistry(Context context) {
        this.context = context;
    }
}
