package android.support.v4.a;

import android.support.v4.app.FragmentTransaction;

/** The support library's FragmentTransaction under its shrunk name, handing on to the real one. */
public class w {

	private final FragmentTransaction transaction;

	w(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	public w a(int enter, int exit) {
		transaction.setCustomAnimations(enter, exit);
		return this;
	}

	public w b(m fragment) {
		transaction.hide(fragment);
		return this;
	}

	public w c(m fragment) {
		transaction.show(fragment);
		return this;
	}

	public int a() {
		return transaction.commit();
	}

	public int b() {
		return transaction.commitAllowingStateLoss();
	}
}
