package android.support.v4.a;

import android.support.v4.app.FragmentManager;

/** The support library's FragmentManager under its shrunk name, handing on to the real one. */
public class r {

	private final FragmentManager manager;

	r(FragmentManager manager) {
		this.manager = manager;
	}

	public m a(int id) {
		return (m) manager.findFragmentById(id);
	}

	public w a() {
		return new w(manager.beginTransaction());
	}
}
