/*
 * Builds a citizen display name by joining a random title from the row chosen by role with a
 * random given name.
 */
package br.brinolio;

import java.util.Random;

public final class NpcNames {
    private static final String[] NAMES = {
            "Aldren", "Mira", "Caio", "Nara", "Dorian",
            "Liora", "Otávio", "Elara", "Bento", "Soren",
            "Yara", "Amaro", "Célia", "Ravi", "Isadora",
            "Tobias", "Maelis", "Silas", "Íris", "Gael", ""};

    private static final String[][] PREFIX = {
            {"Mercador", "Viajante", "Intendente", "Feirante", ""},
            {"Cambista", "Negociante", "Tesoureiro", "Corretor", ""},
            {"Peregrino", "Colono", "Artesão", "Explorador", ""}};

    public static String roll(int role, Random random) {
        // floorMod keeps any role inside the three title rows: role 4 picks row 1 and role -1
        // picks row 2.
        return roll(PREFIX[Math.floorMod(role, PREFIX.length)], NAMES, random);
    }

    public static String roll(String[] prefixes, String[] names, Random random) {
        String title = prefixes.length == 0 ? "" : prefixes[random.nextInt(prefixes.length)];
        String name = names.length == 0 ? "" : names[random.nextInt(names.length)];
        // trim removes the joining space when one part is empty, so "" and "Mira" give "Mira";
        // when both are empty the result falls back to "Viajante".
        String value = (title + " " + name).trim();
        return value.isEmpty() ? "Viajante" : value;
    }
}
