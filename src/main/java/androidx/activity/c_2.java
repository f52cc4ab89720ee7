package androidx.activity;

/**
 * Builds the name of a tile view from its row and column: k(2, 4, "x", "") gives "x24".
 */
public abstract class c_2 {
    public static String k(int a, int b, String s, String t) {
        return s + a + t + b;
    }
}
