package br.brinolio;

public final class GuardPolicy {
    private GuardPolicy() {}

    public static boolean retaliates(int karma) { return karma < 0; }

    /** Attacks players with negative karma whose level is at least the guard's and at most tolerance above it. */
    public static boolean attacks(int playerLevel, int guardLevel, int karma, int tolerance) {
        // The difference is taken as long so extreme levels cannot overflow and slip under the
        // tolerance.
        return karma < 0 && playerLevel >= guardLevel
                && (long) playerLevel - guardLevel <= tolerance;
    }
}
