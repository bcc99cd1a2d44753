// Stand-in for Forge's config Property: one typed key whose value is kept as text.
package net.minecraftforge.common.config;

public class Property {
  private final Configuration owner;
  char type;
  String comment;
  private String value;

  Property(Configuration owner, char type, String value, String comment) {
    this.owner = owner;
    this.type = type;
    this.value = value;
    this.comment = comment;
  }

  public String getString() {
    return value;
  }

  public boolean getBoolean() {
    return "true".equalsIgnoreCase(value.trim());
  }

  public int getInt() {
    try {
      return Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      // Unparsable text gives 0 in this stub; Forge's Property falls back to a default value
      // instead.
      return 0;
    }
  }

  public void set(String v) {
    value = v;
    owner.changed = true;
  }

  public void set(boolean v) {
    set(String.valueOf(v));
  }

  public void set(int v) {
    set(String.valueOf(v));
  }
}
