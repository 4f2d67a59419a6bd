/*
 * Shows a short saving-wallpaper toast when its task succeeds, using the viewer of the
 * DismissAndRunListener that is the task's source; the cast throws for any other source, and
 * failure does nothing.
 */
package com.welneza.neon;

import callbacks.Callback;

import actions.ActionTask;

import app.listeners.DismissAndRunListener;

import android.content.Context;
import android.widget.Toast;

public final class ErrorToastCallback implements Callback {

    public final ActionTask task;

    public ErrorToastCallback(ActionTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(Object arg1) {

        Context mainContext = ((DismissAndRunListener) task.source).viewer;
        Toast.makeText(mainContext, mainContext.getString(R.string.saving_wallpaper), Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onFailure(int i) {
    }
}
