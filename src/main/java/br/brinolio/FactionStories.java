/*
 * Builds Portuguese dialogue for citizens from live faction, reputation, contract and research
 * data. dialogue picks one of four texts by topic index. Citizens tagged exoGuide get an extra
 * guide sentence in front of it. enrich writes the same pieces into an NBT compound for a faction
 * view.
 */
package br.brinolio;

import br.brinolio.entity.EntityCitizen;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

/** Faction-specific dialogue generated from live data. */
public final class FactionStories {
    /**
     * The positions match dialogue's topic numbers: 0 is identity, 1 is services, 2 is help and
     * contracts, and any other value is the next step.
     */
    public static final String[] TOPICS = {"Quem somos", "Nossos serviços", "Como ajudar", "Próximo passo"};

    public static String purpose(Factions.Definition faction) {
        return faction.group == 0 ? "Mantemos os ofícios, as provisões e os caminhos desta comunidade."
             : faction.group == 1 ? "Defendemos autonomia e abrigo. Nosso elemento não determina nossas escolhas."
             : "Representamos o trono elemental. Buscamos conhecimento, recursos raros e influência.";
    }

    public static String services(Factions.Definition faction) {
        // The peaceful-entry invitation is listed only for group-0 factions whose element appears
        // in Factions.ELEMENTS.
        boolean elemental = Arrays.asList(Factions.ELEMENTS).contains(faction.element);
        return "Serviços: contratos e reparação de reputação" + (elemental && faction.group == 0
             ? ", convite para entrada pacífica" : "") + ". Comércio depende do ofício do morador; "
             + "técnicas exigem um especialista local.";
    }

    /**
     * The bands are below 0, below 20, below 60, and 60 or more. At reputation 12 the text reads
     * "Faltam 8". The 60 band matches the currency bonus that FactionContracts.claim adds.
     */
    public static String next(EntityPlayer player, Factions.Definition faction) {
        int reputation = Factions.reputation(player, faction.id);
        if (reputation < 0) return "Próximo passo: negocie reparação com um morador; custa 8 esmeraldas e retorna ao neutro.";
        if (reputation < 20) return "Próximo passo: ajude a facção para chegar à reputação 20. Faltam "
             + (20 - reputation) + " pontos.";
        if (reputation < 60) return "Relação aliada: confira os serviços do representante e os requisitos das técnicas. "
             + "Aos 60, contratos dão bônus de Moeda.";
        return "Confiança consolidada: contratos desta facção concedem bônus de Moeda.";
    }

    public static String dialogue(EntityPlayer player, EntityCitizen citizen, int topic) {
        Factions.Definition faction = Factions.get(citizen.identity().faction);
        // A citizen whose faction id has no definition only states its trade title.
        if (faction == null) return "Meu ofício é " + citizen.title() + ".";
        boolean traveler = citizen.getEntityData().func_74767_n("exoGuide");
        String text = topic == 0 ? "Sou " + citizen.func_95999_t() + ", da facção " + faction.name + ". "
                + purpose(faction) + " Nossos interesses: " + faction.interest
              : topic == 1 ? services(faction) + " Meu ofício: " + citizen.title() + ". "
                + (MerchantStock.offers(citizen).isEmpty() ? "Não mantenho uma loja."
                : "Você pode conferir meu estoque em Comércio.")
              : topic == 2 ? "Ajuda direta: " + FactionActions.requirement(citizen)
                + ". Também oferecemos contratos de abastecimento, materiais de ofício e patrulha. "
                + FactionContracts.description(player, faction.id)
              : next(player, faction) + " " + progress(player, faction.element);
        // Guide citizens get a fixed sentence for the same topic, placed in front of the normal
        // text.
        return traveler ? (topic == 0 ? "Sou o Emissário das Travessias. Posso orientar sua chegada. "
            : topic == 1 ? "Abra a Jornada no Exo para consultar facções, chaves e contratos. "
            : topic == 2 ? "Não precisa enfrentar um deus para conversar com seu povo. "
            : "Retorno: use o altar ou /panteao voltar. ") + text : text;
    }

    public static String progress(EntityPlayer player, String element) {
        // Missing compounds read as empty, so a player with no pantheon data has "pesquisa" false
        // and gets the first-key instructions.
        NBTTagCompound root = player.getEntityData().func_74775_l("PlayerPersisted")
            .func_74775_l("exoPantheon");
        if (!root.func_74767_n("pesquisa")) return "Para a primeira chave: na Mesa de Pesquisa aceite o estudo, "
            + "entregue 4 ferros e 4 papéis, conclua a expedição de oito hostis e estude o núcleo com "
            + "diamante e pérola do Ender.";
        // Once research is done, an element outside ELEMENTS gets the generic key message instead
        // of the trial hint.
        if (Arrays.asList(Factions.ELEMENTS).indexOf(element) < 0)
            return "Pesquisa concluída: a Mesa de Pesquisa oferece chaves. Os requisitos de entrada "
            + "aparecem na Jornada do Exo.";
        return "Sua próxima provação pode ser marcada no diário: /panteao trilha. A chave e o convite "
            + "são requisitos diferentes: o convite permite chegar em paz.";
    }

    public static void enrich(EntityPlayer player, Factions.Definition faction, NBTTagCompound out) {
        // Writes the purpose, services, next-step and contract texts under fixed keys into the
        // caller's compound, overwriting any existing values.
        out.func_74778_a("purpose", purpose(faction)); out.func_74778_a("services", services(faction));
        out.func_74778_a("nextBenefit", next(player, faction));
        out.func_74778_a("contract", FactionContracts.description(player, faction.id));
    }
}
