package app.observers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's state observers.
 */
public class ObserverRegistry {
    public final List<StateObserver> observers = new CopyOnWriteArrayList<>();
}
