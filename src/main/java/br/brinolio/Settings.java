/*
 * Holds the mod's tunable options as static fields with defaults. load fills them from
 * brinolio.cfg in the given directory, with each integer bounded to its range. load also remembers
 * the file, so inherited can later change the defenders/inheritedSkills flag at runtime and
 * persist it. Before load has run, that change stays in memory only.
 */
package br.brinolio;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public final class Settings {
  public static boolean villageHouses = true;
  public static boolean forestHouses = true;
  public static boolean naturalMobs = true;
  public static int forestChance = 80;
  public static int groupRadius = 12;
  public static int groupLimit = 8;
  public static int killBronze = 1;
  public static int bestialDefenderPercent = 20;
  public static boolean defenderSkills = true;
  public static boolean villageDefenders = true;
  public static int guardsPerVillage = 1;
  public static int guardLevelGap = 5;
  public static boolean defenderInheritedSkills = true;
  /**
   * Set by load and null until then, which inherited checks before writing to disk.
   */
  private static File configFile;

  public static void inherited(boolean enabled) {
    defenderInheritedSkills = enabled;
    if (configFile != null) {
      // A fresh Configuration reloads the file before setting the value, so properties already on
      // disk survive the save. get takes category then key, while getBoolean in load takes key
      // then category; both address the same property.
      Configuration c = new Configuration(configFile);
      c.load();
      c.get("defenders", "inheritedSkills", true).set(enabled);
      c.save();
    }
  }

  private Settings() {}

  public static void load(File dir) {
    configFile = new File(dir, "brinolio.cfg");
    Configuration c = new Configuration(configFile);
    c.load();
    defenderInheritedSkills = c.getBoolean("inheritedSkills", "defenders", true,
        "Adaptacoes limitadas das habilidades Exo: cortes, fogo e raio. Energia propria, sem destruir blocos; nao inclui ultimates, summons ou habilidades exclusivas de jogadores.");
    bestialDefenderPercent = c.getInt(
        "bestialDefenderPercent", "world", 20, 0, 100,
        "Percent of newly created defenders with bestial lineage when Origens is present. Existing identities remain stable.");
    villageHouses = c.getBoolean("villageHouses", "world", true, "Casa comercial como peça de vilas novas.");
    forestHouses = c.getBoolean("forestHouses", "world", true, "Encontros em chunks novos de florestas do Overworld.");
    naturalMobs = c.getBoolean("naturalMobs", "world", true, "Hostis com peso baixo em florestas e planícies.");
    // Configuration.getInt bounds each value to its min..max, so for example forestChance is never
    // below 8 and groupLimit stays within 1..16.
    forestChance = c.getInt("forestChance", "world", 80, 8, 10000, "Uma tentativa por N chunks de floresta; terreno pode impedir.");
    groupRadius = c.getInt("groupRadius", "combat", 12, 4, 24, "Raio de alerta para semelhantes locais.");
    groupLimit = c.getInt("groupLimit", "combat", 8, 1, 16, "Limite de aliados alertados por evento.");
    killBronze = c.getInt("killBronze", "economy", 1, 0, 10, "Moeda por hostil próprio abatido diretamente pelo jogador.");
    villageDefenders = c.getBoolean("villageDefenders", "defenders", true, "Defensores em vilas existentes e novas, somente chunks carregados.");
    guardsPerVillage = c.getInt("guardsPerVillage", "defenders", 1, 1, 4, "Total de defensores gerados por vila. Sem reposição automática após morte.");
    defenderSkills = c.getBoolean("defenderSkills", "defenders", true, "Corte ativo com alcance de 8 blocos, preparação e recarga. Não altera terreno.");
    guardLevelGap = c.getInt("guardLevelGap", "defenders", 5, 0, 20, "Procura jogadores de karma negativo com nível igual ou até N abaixo. Retaliação após ser atingido ignora o nível.");
    // The file is written back only when reading added or changed properties, such as missing
    // defaults.
    if (c.hasChanged()) c.save();
  }
}
