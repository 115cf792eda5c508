// Stand-in for the B4A core type anywheresoftware.b4a.B4AClass: the base of the app's class modules.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}

		public BA getActivityBA() {
			return ba == null ? null : ba.getActivityBA();
		}

		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
