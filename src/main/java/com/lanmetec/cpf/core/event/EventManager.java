package com.lanmetec.cpf.core.event;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.EventCallback;

/**
 * Holds listeners per event name in one process-wide instance.
 */
public class EventManager {
    // Singleton instance
    private static EventManager instance;

    // Map of event listeners keyed by the event name
    private Map<String, List<EventCallback>> eventListeners = Collections.synchronizedMap(new HashMap<>());

    private EventManager() {
    }

    /**
     * The first call creates the instance; later calls return that same one.
     */
    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    /**
     * Adds a listener for the event with the given name
     * @param listener listener to add
     * @param eventName name of the event for which to add a listener
     */
    public synchronized void addListener(EventCallback listener, String eventName) {
        // A name gets its list on first registration. A listener already present for that name is
        // not added again, so it runs at most once per fire.
        List<EventCallback> listeners = eventListeners.get(eventName);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            eventListeners.put(eventName, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes the given listener from all events
     * @param listener listener to remove
     */
    public synchronized void removeListener(EventCallback listener) {
        // Emptied lists stay in the map; firing such a name just loops over nothing.
        for (Map.Entry<String, List<EventCallback>> entry : this.eventListeners.entrySet()) {
            List<EventCallback> listeners = this.eventListeners.get(entry.getKey());
            listeners.remove(listener);
        }
    }

    /**
     * Removes the given listener from the event with the given name
     * @param listener listener to remove
     * @param eventName event to remove the listener from
     */
    public synchronized void removeListener(EventCallback listener, String eventName) {
        List<EventCallback> listeners = this.eventListeners.get(eventName);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Removes all listeners for the event with the given name
     * @param eventName event name
     */
    public synchronized void removeAllListeners(String eventName) {
        // Drops the whole list for the name; a later addListener starts a fresh one.
        this.eventListeners.remove(eventName);
    }

    /**
     * Fires the event with the given name, passing the given object to each listener
     * @param eventName name of the event to fire
     * @param sender object passed to each listener
     */
    public void fireEvent(String eventName, Object sender) {
        // An unknown name does nothing. Listeners run in registration order on the calling thread.
        List<EventCallback> listeners = eventListeners.get(eventName);
        if (listeners == null)
            return;

        for (EventCallback listener : listeners) {
            listener.onEvent(sender);
        }
    }

    public void fireEvent(String eventName) {
        // Listeners receive null as the sender.
        fireEvent(eventName, null);
    }

}
