/*
 * Groups integer constants in a class that cannot be instantiated.
 */
package android.speech.jarvis;

public final class JarvisConstants {

	private JarvisConstants() {

	}

    public static final int TOGGLE_LAST_APP = 1;
}
