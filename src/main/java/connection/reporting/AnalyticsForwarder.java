/*
 * Provides one shared event listener whose onEvent accepts any event name and bundle and does
 * nothing with them.
 */
package connection.reporting;

import android.os.Bundle;

public final class AnalyticsForwarder implements EventDispatcher.EventListener {

    public static final AnalyticsForwarder INSTANCE = new AnalyticsForwarder();

    @Override
    public void onEvent(final String eventName, final Bundle bundle) {
    }

}
