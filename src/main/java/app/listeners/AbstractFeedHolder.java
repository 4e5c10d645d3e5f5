package app.listeners;

import m.b.a.b.a;
import m.b.a.c.c.c;

/**
 * Groups these interfaces under one base type for feed holders.
 */
public abstract class AbstractFeedHolder implements a, m.b.a.c.c.a.a_2, c.c_2, m.b.b.a {}
