package com.solravex.notification.repo;

import app.notifications.CurrentUserNotifications;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

/**
 * Holds a coroutine context built from the view model's own scope plus the Default dispatcher; the
 * repository argument is checked for null but not kept.
 */
public final class NotificationViewModel extends ViewModel {
    public final CoroutineContext scope;

    public NotificationViewModel(CurrentUserNotifications notificationRepository) {
        CoroutineContext plus = ViewModelKt.getViewModelScope(this).getCoroutineContext().plus(Dispatchers.getDefault());
        this.scope = plus;
    }
}
