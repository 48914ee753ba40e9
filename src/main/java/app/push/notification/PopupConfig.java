/*
 * Holds two popup flags copied from a PopupConfigBuilder, whose public fields the caller sets
 * directly before passing it to the constructor.
 */
package app.push.notification;

public class PopupConfig {

	public boolean popupEnabled;
	public boolean soundEnabled;
	
	public PopupConfig(PopupConfigBuilder builder) {
		this.popupEnabled = builder.popupEnabled;
		this.soundEnabled = builder.soundEnabled;
	}

	public static class PopupConfigBuilder {

        public boolean soundEnabled;
        public boolean popupEnabled = false;

	}
}
