package app.event;

/**
 * A wrapper for data that is exposed via a LiveData that represents an event.
 */
public class Event<T> {

  /** Whether the content has already been handed out. */
  public boolean hasBeenHandled;

  /**
   * The value delivered to the first observer that handles it.
   */
  public final T content;

  public Event(T content) {
    this.content = content;
  }
}
