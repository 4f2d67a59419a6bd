// Stand-in for the push SDK's notification click listener.
package e5;

public interface h_2 {
    void onClick(g_2 event);
}
