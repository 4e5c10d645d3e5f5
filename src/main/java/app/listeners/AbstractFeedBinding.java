package app.listeners;

import app.home.ActivityInjector;

import m.b.a.c.b.a;

/**
 * Groups these interfaces under one base type for feed bindings.
 */
public abstract class AbstractFeedBinding implements ActivityInjector, a, m.b.a.c.c.f.a, m.b.b.a {}
