/*
 * Click listener that ignores every click.
 */
package app.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public void onClick(View view) {
    }

}
