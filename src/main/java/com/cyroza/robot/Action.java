package com.cyroza.robot;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A notification's quick-reply action.
 */
public class Action {
    private final Notification.Action action;

    public Action(Notification.Action action) {
        this.action = action;
    }

    /**
     * Puts the text into every RemoteInput of the action and sends its PendingIntent, as the
     * user's own reply from the notification would.
     */
    public void sendReply(Context context, String text) throws PendingIntent.CanceledException {
        RemoteInput[] remoteInputs = action.getRemoteInputs();
        Bundle results = new Bundle();
        for (RemoteInput remoteInput : remoteInputs) {
            results.putCharSequence(remoteInput.getResultKey(), text);
        }
        Intent intent = new Intent();
        RemoteInput.addResultsToIntent(remoteInputs, intent, results);
        action.actionIntent.send(context, 0, intent);
    }
}
