// Stand-in for the Kotlin runtime's string-concatenation helper.
package text;

public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
