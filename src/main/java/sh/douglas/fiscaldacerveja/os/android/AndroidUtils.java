/*
 * Builds plain-text share intents and opens the system chooser. The dated variant fills the
 * share_message template's placeholders: $quantidade$ with the count, $data$ as dd/MM/yyyy, $date$
 * as MM/dd/yyyy and, only when present, $datehu$ as yyyy.MM.dd plus a Hungarian day suffix.
 */
package sh.douglas.fiscaldacerveja.os.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import sh.douglas.android.free.fiscaldacerveja.R;

@SuppressLint({ "SimpleDateFormat", "UseSparseArrays" })
public class AndroidUtils {

	private static final SimpleDateFormat sdf_br = new SimpleDateFormat(
			"dd/MM/yyyy"), sdf_us = new SimpleDateFormat("MM/dd/yyyy"),
			sdf_hu = new SimpleDateFormat("yyyy.MM.dd");

	// Hungarian day-of-month suffixes appended to the date
	private static final Map<Integer, String> huSuffixes = new HashMap<>();
	static {
		// Keys 1 through 31 cover every day of the month, so the lookup in share finds a suffix
		// for any parsed day.
		huSuffixes.put(1, "-jén");
		huSuffixes.put(2, "-án");
		huSuffixes.put(3, "-án");
		huSuffixes.put(4, "-én");
		huSuffixes.put(5, "-én");
		huSuffixes.put(6, "-án");
		huSuffixes.put(7, "-én");
		huSuffixes.put(8, "-án");
		huSuffixes.put(9, "-én");
		huSuffixes.put(10, "-én");
		huSuffixes.put(11, "-én");
		huSuffixes.put(12, "-én");
		huSuffixes.put(13, "-án");
		huSuffixes.put(14, "-én");
		huSuffixes.put(15, "-én");
		huSuffixes.put(16, "-án");
		huSuffixes.put(17, "-én");
		huSuffixes.put(18, "-án");
		huSuffixes.put(19, "-én");
		huSuffixes.put(20, "-án");
		huSuffixes.put(21, "-én");
		huSuffixes.put(22, "-én");
		huSuffixes.put(23, "-án");
		huSuffixes.put(24, "-én");
		huSuffixes.put(25, "-én");
		huSuffixes.put(26, "-án");
		huSuffixes.put(27, "-én");
		huSuffixes.put(28, "-án");
		huSuffixes.put(29, "-én");
		huSuffixes.put(30, "-án");
		huSuffixes.put(31, "-én");
	}

	public static void share(Context context, String quantidade, Date data) {

		String dataString = sdf_br.format(data);
		String dateString = sdf_us.format(data);

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		String title = context.getString(R.string.share_title);
		String message = context.getString(R.string.share_message)
				.replace("$quantidade$", quantidade)
				.replace("$data$", dataString).replace("$date$", dateString);

		// Hungarian formatting runs only when the template asks for it.
		if (message.contains("$datehu$")) {
			String datehu = sdf_hu.format(data);
			// The dot is escaped because split takes a regular expression, and a bare dot would
			// match every character.
			String[] datehuSplitted = datehu.split("\\.");

			if (datehuSplitted.length > 2) {
				// For a date on the 5th, formatting gives yyyy.MM.05, the split gives three parts,
				// and parseInt of "05" gives 5, so "-én" is appended.
				Integer day = Integer.parseInt(datehuSplitted[2]);

				datehu = datehu.concat(huSuffixes.get(day));
			}

			message = message.replace("$datehu$", datehu);
		}

		String windowTitle = context.getString(R.string.share_window);

		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, message);

		context.startActivity(Intent.createChooser(intent, windowTitle));
	}

	// The undated variant uses the share_message_now template and replaces only $quantidade$.
	public static void share(Context context, String quantidade) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		String title = context.getString(R.string.share_title), message = context
				.getString(R.string.share_message_now).replace("$quantidade$",
						quantidade), windowTitle = context
				.getString(R.string.share_window);

		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, message);

		context.startActivity(Intent.createChooser(intent, windowTitle));
	}
}
