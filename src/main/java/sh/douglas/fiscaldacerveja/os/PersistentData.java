/*
 * Typed read and write contract for settings keyed by PersistentConfigItem, in integer and string
 * forms.
 */
package sh.douglas.fiscaldacerveja.os;

public interface PersistentData {

	public Integer getValueAsInteger(PersistentConfigItem item);

	public String getValueAsString(PersistentConfigItem item);

	public void save(PersistentConfigItem item, Integer value);

	public void save(PersistentConfigItem item, String value);
}
