package app.core;

/**
 * A simple functional interface to hold a callback to be called once an event has occurred. This
 * event interface provides an event object for the callback to receive as a parameter.
 *
 * @param <T> The event type
 */
public interface EventCallback<T> {

   /**
    * @param event The event being notified.
    */
   void onEvent(T event);
}
