package com.solravex.notification.repo;

import app.notifications.CurrentUserNotifications;

import k.o.a;
import k.r.w0;

import t.t.f;
import t.v.c.j_2;

import u.a.g0;

/**
 * Holds a coroutine context built from the view model's own scope plus the g0.a dispatcher; the
 * repository argument is checked for null but not kept.
 */
public final class NotificationViewModel extends w0 {
    public final f scope;

    public NotificationViewModel(CurrentUserNotifications notificationRepository) {
        j_2.e(notificationRepository, "notificationRepository");
        f plus = a.d(this).u().plus(g0.a);
        this.scope = plus;
    }
}
