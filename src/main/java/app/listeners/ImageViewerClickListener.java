/*
 * Handles clicks in the image viewer. Action 0 only goes back. Any other action first puts result
 * 2 into the activity's own launch intent, sets that intent as an OK result, and then goes back.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welneza.neon.ActivityImageViewer;

public final class ImageViewerClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityImageViewer viewer;

    public ImageViewerClickListener(ActivityImageViewer viewer, int action) {
        this.action = action;
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        final ActivityImageViewer a = viewer;
        switch (action) {
            case 0:
                a.onBackPressed();
                break;
            default:
                Intent intent = a.getIntent();
                // The result is set before onBackPressed because a setResult call made after the
                // activity finishes would not reach the caller.
                intent.putExtra("result", 2);
                a.setResult(Activity.RESULT_OK, intent);
                a.onBackPressed();
                break;
        }
    }
}
