package ui;

import android.app.Dialog;

/**
 * Kind 7: shows the viewer's dialog on the UI thread.
 */
public final class DialogRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Dialog dialog;

    public DialogRunnable(int kind, Object owner, Dialog dialog) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
    }
}
