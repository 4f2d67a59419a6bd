package app.listeners;

import com.welneza.neon.MainActivity;

import F0.h_2;

public final class MainPageListener implements h_2 {
    public final MainActivity activity;

    public MainPageListener(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void b(int state) {
        // fab is hidden (8, GONE) for states 0, 2 and 3, and shown (0, VISIBLE) for any other
        // state.
        if (state != 0 && state != 3 && state != 2) {
            activity.fab.setVisibility(0);
        }
        else {
            activity.fab.setVisibility(8);
        }
    }

    @Override
    public final void c(float offset, int position, int offsetPixels) {
    }
}
