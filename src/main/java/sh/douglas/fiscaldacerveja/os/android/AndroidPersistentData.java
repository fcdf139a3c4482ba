/*
 * Keeps config items in the app's default SharedPreferences, storing every value as a string.
 * Integers are written with toString and read back through Integer.valueOf, so both overloads of
 * save share one key space per item.
 */
package sh.douglas.fiscaldacerveja.os.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sh.douglas.fiscaldacerveja.os.PersistentConfigItem;
import sh.douglas.fiscaldacerveja.os.PersistentData;

public class AndroidPersistentData implements PersistentData {

	SharedPreferences sp;

	public AndroidPersistentData(Context context) {
		sp = PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public Integer getValueAsInteger(PersistentConfigItem item) {
		// The integer default is turned into a string so the value always goes through the same
		// parse, and a stored non-numeric string makes Integer.valueOf throw
		// NumberFormatException.
		return Integer.valueOf(sp.getString(item.key(), item.defaultIntegerValue().toString()));
	}

	@Override
	public String getValueAsString(PersistentConfigItem item) {
		return sp.getString(item.key(), item.defaultStringValue());
	}

	@Override
	public void save(PersistentConfigItem item, Integer value) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(item.key(), value.toString());
		// commit writes synchronously, so the value is stored before save returns.
		editor.commit();
	}

	@Override
	public void save(PersistentConfigItem item, String value) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(item.key(), value);
		editor.commit();
	}

}
