package top.quotes.pkg;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
