package app.event;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An {@link Observer} for {@link Event}s, simplifying the pattern of checking if the event's content has
 * already been handled.
 *
 * onEventUnhandledContent is *only* called if the event's content has not been handled.
 */
public final class EventObserver<T> implements Observer<Event<T>> {
  public final Function1<T, Unit> onEventUnhandledContent;

  @Override
  public void onChanged(Event<T> event) {
    // Null events are ignored.
    if (event != null) {
      T content;
      if (event.hasBeenHandled) {
        content = null;
      } else {
        // The event is marked handled before the callback runs, so only the first observer to see
        // it handles it.
        event.hasBeenHandled = true;
        content = event.content;
      }
      // A null content still marks the event as handled, but the callback is never called with it.
      if (content != null) {
        onEventUnhandledContent.invoke(content);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public EventObserver(Function1<? super T, Unit> onEventUnhandledContent) {
    this.onEventUnhandledContent = (Function1<T, Unit>) onEventUnhandledContent;
  }
}
