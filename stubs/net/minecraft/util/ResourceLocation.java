// Stand-in for the game's resource location: a "domain:path" name.
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String domain, path;

    public ResourceLocation(String domain, String path) { this.domain = domain.toLowerCase(); this.path = path.toLowerCase(); }
    public ResourceLocation(String name) { this(name.contains(":") ? name.substring(0, name.indexOf(':')) : "minecraft", name.contains(":") ? name.substring(name.indexOf(':') + 1) : name); }
    public String getResourcePath() { return path; }
    @Override public String toString() { return domain + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && toString().equals(o.toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    /**
     * The game compares domain, then path; joined text here puts "a-b:x" before "a:x".
     */
    @Override public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
