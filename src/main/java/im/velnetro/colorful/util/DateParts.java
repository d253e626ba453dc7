package im.velnetro.colorful.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date split into year, month (from 1), day, hour (0 to 23) and its time as "HH:mm".
 */
class DateParts {

	final int year;
	final int month;
	final int day;
	final int hour;
	final String timeText;

	DateParts(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		timeText = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
	}
}
