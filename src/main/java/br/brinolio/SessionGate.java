package br.brinolio;

import java.util.UUID;

/** Predicados puros para autorização stateless de botões e operações. */
public final class SessionGate {
  private SessionGate() {}

  /** A autorização é local à sessão: a mesma UUID não pode agir após troca de mundo/dono. */
  public static boolean accepts(
      UUID expected,
      UUID received,
      int sessionDimension,
      int playerDimension,
      long expiry,
      long now) {
    // A null expected nonce always refuses. The deadline is inclusive: now equal to expiry still
    // passes.
    return expected != null
        && expected.equals(received)
        && sessionDimension == playerDimension
        && now <= expiry;
  }

  public static boolean inReach(
      double distanceSquared,
      boolean playerAlive,
      boolean spectator,
      boolean citizenAlive,
      boolean sameWorld,
      boolean canSee) {
    // 64 is 8 blocks squared. NaN and infinite distances fail the isFinite check.
    return Double.isFinite(distanceSquared)
        && distanceSquared >= 0
        && distanceSquared <= 64D
        && playerAlive
        && !spectator
        && citizenAlive
        && sameWorld
        && canSee;
  }
}
