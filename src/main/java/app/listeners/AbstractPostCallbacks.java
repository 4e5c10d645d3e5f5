package app.listeners;

import m.b.a.c.b.d;
import m.b.b.a;

/**
 * Combines the two callback interfaces under one abstract type.
 */
public abstract class AbstractPostCallbacks implements d.b_2, a { }
