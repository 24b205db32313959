package android.support.v4.a;

/** The support library's Fragment under its shrunk name: the real one, unchanged. */
public class m extends android.support.v4.app.Fragment {
}
