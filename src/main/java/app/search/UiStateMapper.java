package app.search;

import androidx.arch.core.util.Function;

import app.event.Event;
import app.result.Result;

/**
 * Wraps a Result.Success in an Event; any other input fails the cast with ClassCastException.
 */
public final class UiStateMapper<I, O> implements Function {
    @Override
    public final Object apply(Object input) {
        Result.Success result = (Result.Success)input;
        return new Event<>(result);
    }}
