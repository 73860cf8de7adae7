package android.support.v4.content;

/** ContextCompat under its shrunk name: b is checkSelfPermission. */
public class d_2 {
    public static int b(android.content.Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
