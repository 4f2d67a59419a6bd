// Stand-in for the push SDK's notification click event: getResult() is the tapped notification's id.
package e5;

public class g_2 {
    public final String notificationId;

    public g_2(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getResult() {
        return notificationId;
    }
}
