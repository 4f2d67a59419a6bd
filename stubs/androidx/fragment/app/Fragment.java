// Stand-in for androidx.fragment.app.Fragment: a page whose view FragmentManager.attach creates
// once and places in a container.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements View.OnCreateContextMenuListener {
    Activity activity;
    View view;

    /** Creates the fragment's view; null means the fragment has none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The activity this fragment was attached to, or null before. */
    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    /** The view onCreateView returned, or null before it ran. */
    public View getView() {
        return view;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        activity.onCreateContextMenu(menu, v, menuInfo);
    }
}
