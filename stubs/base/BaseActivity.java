// Stand-in for androidx.appcompat AppCompatActivity: a plain framework Activity with the toolbar,
// action-bar and fragment-manager calls the screens make.
package base;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class BaseActivity extends Activity {
    private FragmentManager fragmentManager;

    /** setSupportActionBar: the toolbar becomes this activity's action bar and shows its menu. */
    public void t(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar: a handle on the current action bar. */
    public Bar i() {
        return new Bar(this);
    }

    /** One fragment manager per activity, made on first use. */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** The action bar of an activity; calls do nothing while it has none. */
    public static final class Bar {
        public final Activity activity;

        public Bar(Activity activity) {
            this.activity = activity;
        }

        /** setElevation */
        public void t(float elevation) {
            ActionBar bar = activity.getActionBar();
            if (bar != null) {
                bar.setElevation(elevation);
            }
        }
    }
}
