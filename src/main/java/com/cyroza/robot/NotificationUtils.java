package com.cyroza.robot;

import android.app.Notification;

public class NotificationUtils {
    /**
     * Returns the notification's first action that carries a RemoteInput (its quick reply), or
     * null when it has none.
     */
    public static Action getQuickReplyAction(Notification notification, String packageName) {
        if (notification.actions == null) {
            return null;
        }
        for (Notification.Action action : notification.actions) {
            if (action.getRemoteInputs() != null && action.getRemoteInputs().length > 0) {
                return new Action(action);
            }
        }
        return null;
    }
}
