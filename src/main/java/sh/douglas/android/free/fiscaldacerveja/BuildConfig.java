package sh.douglas.android.free.fiscaldacerveja;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
