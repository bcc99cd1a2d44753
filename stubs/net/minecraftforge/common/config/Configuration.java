// Stand-in for Forge's Configuration: reads and writes the plain "category { T:key=value }" cfg text.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class Configuration {
  private final File file;
  private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();
  boolean changed;

  /**
   * Unlike Forge, whose constructor loads the file at once, this stub reads nothing until load is
   * called.
   */
  public Configuration(File file) {
    this.file = file;
  }

  /** Reads the file if it exists; values stay as text. */
  public void load() {
    categories.clear();
    changed = false;
    if (!file.isFile()) return;
    try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
      String category = null;
      StringBuilder comment = null;
      for (String line; (line = in.readLine()) != null; ) {
        String t = line.trim();
        if (t.startsWith("#")) {
          if (category == null) continue;
          String c = t.substring(1).startsWith(" ") ? t.substring(2) : t.substring(1);
          comment = comment == null ? new StringBuilder(c) : comment.append('\n').append(c);
        } else if (category != null && t.length() > 2 && t.charAt(1) == ':' && t.indexOf('=') > 2) {
          int eq = t.indexOf('=');
          String name = t.substring(2, eq).trim();
          category(category).put(name, new Property(this, t.charAt(0), t.substring(eq + 1),
              comment == null ? null : comment.toString()));
          comment = null;
        } else if (t.equals("}")) {
          category = null;
          comment = null;
        } else if (t.endsWith("{")) {
          // Nested categories are not tracked: an inner "{" replaces the current category and its
          // "}" ends both, unlike Forge, which keeps child categories.
          category = t.substring(0, t.length() - 1).trim();
          comment = null;
        }
      }
    } catch (IOException e) {
      throw new RuntimeException("Could not read " + file, e);
    }
  }

  /** Creates parent folders, writes every category and key sorted by name, and clears hasChanged. */
  public void save() {
    File dir = file.getAbsoluteFile().getParentFile();
    if (dir != null) dir.mkdirs();
    try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
      out.write("# Configuration file\n");
      for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
        out.write("\n" + cat.getKey() + " {\n");
        boolean first = true;
        for (Map.Entry<String, Property> e : cat.getValue().entrySet()) {
          Property p = e.getValue();
          if (!first) out.write("\n");
          first = false;
          if (p.comment != null) {
            for (String c : p.comment.split("\n", -1)) out.write("    # " + c + "\n");
          }
          out.write("    " + p.type + ":" + e.getKey() + "=" + p.getString() + "\n");
        }
        out.write("}\n");
      }
    } catch (IOException e) {
      throw new RuntimeException("Could not write " + file, e);
    }
    changed = false;
  }

  public boolean hasChanged() {
    return changed;
  }

  /** Returns the key, adding it with the default (and no comment) when absent. */
  public Property get(String category, String key, boolean defaultValue) {
    return property(category, key, 'B', String.valueOf(defaultValue), null);
  }

  public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
    Property p = property(category, name, 'B', String.valueOf(defaultValue),
        comment + " [default: " + defaultValue + "]");
    String v = p.getString().trim();
    if (v.equalsIgnoreCase("true")) return true;
    if (v.equalsIgnoreCase("false")) return false;
    return defaultValue;
  }

  /** Stored text that is not a number gives the default; the result is clamped to min..max. */
  public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
    Property p = property(category, name, 'I', String.valueOf(defaultValue),
        comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]");
    int v;
    try {
      v = Integer.parseInt(p.getString().trim());
    } catch (NumberFormatException e) {
      v = defaultValue;
    }
    return Math.max(minValue, Math.min(maxValue, v));
  }

  private Map<String, Property> category(String name) {
    Map<String, Property> c = categories.get(name);
    if (c == null) categories.put(name, c = new TreeMap<String, Property>());
    return c;
  }

  /** Finds or adds a key; adding it, or giving it a new comment, marks the configuration changed. */
  private Property property(String category, String key, char type, String defaultValue, String comment) {
    Map<String, Property> c = category(category);
    Property p = c.get(key);
    if (p == null) {
      c.put(key, p = new Property(this, type, defaultValue, comment));
      changed = true;
    } else if (comment != null && !comment.equals(p.comment)) {
      p.comment = comment;
      changed = true;
    }
    return p;
  }
}
