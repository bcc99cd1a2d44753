package br.brinolio;

import java.util.UUID;

/** Predicados puros para autorização stateless de botões e operações. */
public final class SessionGate {
  private SessionGate() {}

  /** A autorização é local à sessão: a mesma UUID não pode agir após troca de mundo/dono. */
  public static boolean accepts(
      UUID owner,
      UUID player,
      int currentSession,
      int openedSession,
      long limit,
      long moment) {
    // A null owner always refuses. The deadline is inclusive: moment equal to limit still passes.
    return owner != null
        && owner.equals(player)
        && currentSession == openedSession
        && moment <= limit;
  }

  public static boolean inReach(
      double distanceSquared,
      boolean playerAlive,
      boolean blocked,
      boolean canSee,
      boolean sameWorld,
      boolean sameDimension) {
    // 64 is 8 blocks squared. NaN and infinite distances fail the isFinite check.
    return Double.isFinite(distanceSquared)
        && distanceSquared >= 0
        && distanceSquared <= 64D
        && playerAlive
        && !blocked
        && canSee
        && sameWorld
        && sameDimension;
  }
}
