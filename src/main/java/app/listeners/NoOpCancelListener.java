/*
 * Dialog cancel listener whose callback does nothing, so cancelling triggers no extra work.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialoginterface) {}
}
