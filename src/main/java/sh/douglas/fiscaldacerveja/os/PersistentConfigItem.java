/*
 * Each constant names a preference key with string and integer defaults, and SAVED_COUNT defaults
 * to zero in both forms.
 */
package sh.douglas.fiscaldacerveja.os;

public enum PersistentConfigItem {

	SAVED_COUNT {

		@Override
		public String key() {
			return "Saved_Count";
		}

		@Override
		public String defaultStringValue() {
			return "0";
		}

		@Override
		public Integer defaultIntegerValue() {
			return 0;
		}
	};

	public abstract String key();

	public abstract String defaultStringValue();

	public abstract Integer defaultIntegerValue();
}
