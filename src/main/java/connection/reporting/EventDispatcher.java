package connection.reporting;

import android.os.Bundle;

import app.util.Preconditions;
import reporting.EventReporter;

public class EventDispatcher implements EventReporter {
    public static final EventDispatcher instance = new EventDispatcher();

    public EventListener listener;

    public EventDispatcher()
    {
        listener = AnalyticsForwarder.INSTANCE;
    }

    /**
     * The listener is read once into a local, and the name is checked for null before the bundle
     * is built and handed over.
     */
    public void dispatchEvent(ConnectionEvent event)
    {
        EventListener mainEvent = listener;
        String eventName = event.eventName;
        Preconditions.checkNotNull(eventName);
        mainEvent.onEvent(eventName, event.toBundle());
    }

    @Override
    public void report(ConnectionEvent event)
    {
        dispatchEvent(event);
    }

    public interface EventListener
    {
        void onEvent(String name, Bundle bundle);
    }
}
