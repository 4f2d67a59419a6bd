// Stand-in for the push SDK's permission-request continuation.
package push;

public class PermissionCallback {
}
