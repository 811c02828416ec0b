/*
 * Base type for reporting events that carry a mutable event name and must convert themselves into
 * an Android Bundle.
 */
package connection.reporting;

import android.os.Bundle;

public abstract class ConnectionEvent {

    public String eventName;

    public ConnectionEvent(
            final String eventName
    ) {
        this.eventName = eventName;
    }

    public abstract Bundle toBundle();
}
