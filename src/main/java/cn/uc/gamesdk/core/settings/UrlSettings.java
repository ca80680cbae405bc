/*
 * Loads url.properties once, when the class is first used; an IOException there fails the class's
 * initialisation. getUrl("login") returns the system property url.login when it is set, even to an
 * empty string, otherwise the file's login entry, otherwise null.
 */
package cn.uc.gamesdk.core.settings;

import java.io.IOException;
import java.util.Properties;

/**
 * The URLs that the SDK opens, read from url.properties beside this class; the system property
 * url.NAME overrides the URL of that name.
 */
public class UrlSettings {

    private static final Properties URLS = new Properties();

    static {
        try {
            URLS.load(UrlSettings.class.getResourceAsStream("url.properties"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getUrl(String name) {
        return System.getProperty("url." + name, URLS.getProperty(name));
    }
}
