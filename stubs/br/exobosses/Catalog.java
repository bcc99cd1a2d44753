// Stand-in for ExoBosses' catalogue: the elements (id and name suffix) and the four ranks (id, label, minimum level).
package br.exobosses;

public final class Catalog {
    public static final class Element {
        public final String id, suffix;
        Element(String id, String suffix) { this.id = id; this.suffix = suffix; }
    }
    public static final class Rank {
        public final String id, label;
        public final int minimumLevel;
        Rank(String id, String label, int minimumLevel) { this.id = id; this.label = label; this.minimumLevel = minimumLevel; }
    }
    private static final Element[] ELEMENTS = {new Element("fire", "Ígneo"), new Element("frost", "Glacial"), new Element("storm", "Tempestuoso"),
            new Element("shadow", "Sombrio"), new Element("earth", "Telúrico"), new Element("light", "Radiante")};
    private static final Rank[] RANKS = {new Rank("lesser", "Menor", 1), new Rank("greater", "Maior", 10), new Rank("elite", "Elite", 25), new Rank("ascendant", "Ascendente", 40)};

    private Catalog() {}

    public static int size() { return ELEMENTS.length; }
    public static Element element(int index) { return ELEMENTS[index]; }
    public static Rank rank(int index) { return RANKS[index]; }
    /** The element or rank with that id, or null. */
    public static Element element(String id) { for (Element e : ELEMENTS) if (e.id.equals(id)) return e; return null; }
    public static Rank rank(String id) { for (Rank r : RANKS) if (r.id.equals(id)) return r; return null; }
}
