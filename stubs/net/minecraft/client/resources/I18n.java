// Stand-in for the game's client translations: key=value lines of each loaded domain's
// assets/<domain>/lang/en_us.lang on the class path.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, String> TRANSLATIONS = new HashMap<String, String>();

    /** Loads a domain's English translations, as the game's resource manager does for each mod. */
    public static void loadDomain(String domain) {
        InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + domain + "/lang/en_us.lang");
        if (in == null) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; )
                if (!line.startsWith("#") && line.contains("=")) TRANSLATIONS.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    /** format: the translation formatted with the arguments, or the key itself */
    public static String func_135052_a(String key, Object... args) {
        String text = TRANSLATIONS.get(key);
        return text == null ? key : String.format(text, args);
    }
}
