// Stand-in for the push SDK's notification click listener.
package push;

public interface NotificationClickListener {
    void onClick(NotificationClickEvent event);
}
