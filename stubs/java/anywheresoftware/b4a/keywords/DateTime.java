// Stand-in for the B4A core class anywheresoftware.b4a.keywords.DateTime: dates as milliseconds.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String Date(long ticks) {
		// Uses a fixed pattern, where B4A reads the settable DateTime.DateFormat.
		return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(ticks));
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(ticks));
	}
}
