/*
 * Turns the gap between two dates into one expiry text built from the largest whole time unit that
 * fits. Unit names and the two result texts are kept in static fields, so a later call without an
 * activity reuses the last ones loaded. A call with an activity refills these fields from string
 * resources before formatting.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import cg.ongsala.sala.R;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class FragmentTimeFormatter {
    public static final LinkedHashMap<String, Long> unitMillis = new LinkedHashMap<>();
    /**
     * The result texts, kept with the unit names so that a call with a null activity can use them.
     */
    public static String timeExpiration = "", expireIn = "";

    public static String formatRelative(FragmentActivity f, Date startTime, Date endTime) {
        long duration = endTime.getTime() - startTime.getTime();
        // initialize resources if neccesary
        if (f != null) {
            unitMillis.clear();
            unitMillis.put(f.getString(R.string.year), TimeUnit.DAYS.toMillis(365));
            unitMillis.put(f.getString(R.string.month), TimeUnit.DAYS.toMillis(30));
            unitMillis.put(f.getString(R.string.week), TimeUnit.DAYS.toMillis(7));
            unitMillis.put(f.getString(R.string.day), TimeUnit.DAYS.toMillis(1));
            unitMillis.put(f.getString(R.string.hour), TimeUnit.HOURS.toMillis(1));
            unitMillis.put(f.getString(R.string.minute), TimeUnit.MINUTES.toMillis(1));
            unitMillis.put(f.getString(R.string.second), TimeUnit.SECONDS.toMillis(1));
            timeExpiration = f.getString(R.string.time_expiration);
            expireIn = f.getString(R.string.expire_in);
        }

        // calculate values and create string
        StringBuilder res = new StringBuilder();
        int occurrency = 0;
        // Units are tried in insertion order, largest first, and the loop stops after the first
        // unit with a nonzero count, so the text carries only one unit. Example: 10 days gives 0
        // years, 0 months, then 1 week, so the text is expireIn followed by "1 week".
        for (Map.Entry<String, Long> entry : unitMillis.entrySet()) {
            long temp = duration / entry.getValue();
            if (temp > 0) {
                res.append(temp)
                        .append(" ")
                        .append(entry.getKey())
                        .append(temp > 1 ? "s" : "")
                        .append(", ");
                duration -= entry.getValue() * temp;
                occurrency++;
            }

            if (occurrency == 1) {
                break;
            }
        }

        String result;
        // The builder is empty when the gap is under one second or negative, or when the map was
        // never filled, and then the result is timeExpiration.
        if ("".equals(res.toString())) {
            result = timeExpiration;
        } else {
            res.setLength(res.length() - 2);
            res.insert(0, expireIn);
            result = res.toString();
        }
        return result;
    }

}
