package android.support.v4.content;

/** ContextCompat under its shrunk name: hands on to the support library's ContextCompat. */
public class d_2 {
    /** checkSelfPermission */
    public static int b(android.content.Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
