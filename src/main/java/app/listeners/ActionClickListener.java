package app.listeners;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import b.PageFragment;
import b2.j_2;
import b3.f_2;
import b3.o_2;
import com.google.android.material.internal.NavigationMenuItemView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welneza.neon.ActivityAbout;
import com.welneza.neon.MainActivity;
import n.e_2;
import q.a_2;
import r.n_2;
import s.M0_2;

/**
 * Shared click handler. Kind fixes the owner's type, and a mismatch throws ClassCastException.
 */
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
                // Refreshes the PageFragment the adapter returns for the ViewPager's current page.
                MainActivity owner2 = (MainActivity)owner;
                ((PageFragment)owner2.viewPager.getAdapter().e(owner2.viewPager, owner2.viewPager.getCurrentItem())).refresh();
                return;
            }
            case 2: {
                j_2 owner3 = (j_2)owner;
                owner3.P = 2;
                owner3.u.finish();
                return;
            }
            case 3: {
                NavigationMenuItemView itemView = (NavigationMenuItemView)view;
                o_2 presenter = (o_2)owner;
                // The adapter's d is true only while the item is performed and checked. x is read
                // again before d is reset.
                f_2 adapter = presenter.x;
                if (adapter != null) {
                    adapter.d = true;
                }

                n_2 itemData = itemView.getItemData();
                boolean performed = presenter.v.q(itemData, presenter, 0);
                // The item is checked only when it exists, is checkable and q reports success.
                if (itemData != null && itemData.isCheckable() && performed) {
                    presenter.x.h(itemData);
                }

                adapter = presenter.x;
                if (adapter != null) {
                    adapter.d = false;
                }

                presenter.f();
                return;
            }
            case 4: {
                int index = 0;
                SmartTabLayout smartTabLayout = (SmartTabLayout)owner;
                // Finds the clicked view's index among t's children and moves B to that page. A
                // view that is not found is ignored.
                while (index < smartTabLayout.t.getChildCount()) {
                    if (view == smartTabLayout.t.getChildAt(index)) {
                        smartTabLayout.getClass();
                        smartTabLayout.B.setCurrentItem(index);
                        return;
                    }
                    ++index;
                }
                return;
            }
            case 5: {
                e_2 holder = (e_2)owner;
                Button button = holder.f;
                // Sends message 1 carrying holder.b to v's target.
                holder.v.obtainMessage(1, holder.b).sendToTarget();
                return;
            }
            case 6: {
                ((a_2)owner).a();
                return;
            }
            default: { // Toolbar
                // Collapses the expanded action view held by g0. Nothing happens when g0 or its u
                // is null.
                n_2 menuItem = null;

                M0_2 actionMenuHolder = ((Toolbar)owner).g0;
                if (actionMenuHolder == null) {
                    menuItem = null;
                } else {
                    menuItem = actionMenuHolder.u;
                }

                if (menuItem != null) {
                    menuItem.collapseActionView();
                }

            }
        }
    }

}
