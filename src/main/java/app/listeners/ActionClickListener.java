/*
 * Handles a click according to kind. Kind 0 treats the owner as an ActivityAbout and triggers its
 * back handling. Kind 1 treats the owner as a MainActivity and refreshes the fragment on the
 * pager's current page. Any other kind does nothing.
 */
package app.listeners;

import android.view.View;


import ui.ContentFragment;
import com.welneza.neon.ActivityAbout;
import com.welneza.neon.MainActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ActionClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onClick(View view) {
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ((ActivityAbout)owner).onBackPressed();
                return;
            case 1: { // MainActivity
                // The adapter's e result is cast to ContentFragment, so a page of any other type
                // throws ClassCastException.
                MainActivity owner2 = (MainActivity)owner;
                ((ContentFragment)owner2.viewPager.getAdapter().e(owner2.viewPager, owner2.viewPager.getCurrentItem())).refresh();
                return;
            }
        }
    }

}
