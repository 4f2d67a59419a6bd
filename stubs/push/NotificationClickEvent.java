// Stand-in for the push SDK's notification click event: getResult() is the tapped notification's id.
package push;

public class NotificationClickEvent {
    public final String notificationId;

    public NotificationClickEvent(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getResult() {
        return notificationId;
    }
}
