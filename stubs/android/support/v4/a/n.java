package android.support.v4.a;

/** The support library's FragmentActivity under its shrunk name; e() is getSupportFragmentManager(). */
public class n extends android.support.v4.app.FragmentActivity {

	public r e() {
		return new r(getSupportFragmentManager());
	}
}
