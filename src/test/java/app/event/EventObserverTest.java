/*
 * Checks that an EventObserver passes an Event's content to its handler on the first delivery
 * only, and never for null content or a null event, so exactly one string is recorded.
 */
package app.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import kotlin.Unit;

public class EventObserverTest {

    @Test
    public void anEventIsHandledOnceAndNullContentNever() {
        List<String> handled = new ArrayList<>();
        EventObserver<String> observer = new EventObserver<>(s -> { handled.add(s); return Unit.INSTANCE; });
        Event<String> event = new Event<>("open");
        observer.onChanged(event);
        observer.onChanged(event);
        observer.onChanged(new Event<>(null));
        observer.onChanged(null);
        assertEquals(List.of("open"), handled);
    }
}
