// Stand-in for the consent SDK's information provider: a() gives the consent information (an S_2).
package K2;

public class N_2 {
    private final S_2 information;

    public N_2(c_2 manager) {
        information = new S_2(manager);
    }

    public Object a() {
        return information;
    }
}
