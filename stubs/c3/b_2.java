// Stand-in for androidx.core ActivityCompat.OnRequestPermissionsResultCallback.
package c3;

public interface b_2 {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
