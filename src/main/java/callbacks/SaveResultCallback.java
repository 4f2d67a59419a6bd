package callbacks;

import utils.AppUtils;

/**
 * Kind 2: passes the outcome of saving a downloaded wallpaper on to AppUtils.downloadCallback.
 */
public final class SaveResultCallback implements Callback {
    public final int kind;

    public SaveResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        AppUtils.downloadCallback.onSuccess(value);
    }

    @Override
    public void onFailure(int code) {
        AppUtils.downloadCallback.onFailure(code);
    }
}
