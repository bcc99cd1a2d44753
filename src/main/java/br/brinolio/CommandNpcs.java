/*
 * Registers the exonpc server command, which lets any player open their wallet and lets operators
 * inspect defender skills, set a wallet balance, spawn one of the NPC types beside themselves or
 * build a populated hut nearby. Execution dispatches on the first argument; every subcommand
 * except the wallet needs exactly two arguments, and anything else ends in the usage error. Tab
 * completion offers the same words at each position.
 */
package br.brinolio;

import br.brinolio.entity.EntityApothecary;
import br.brinolio.entity.EntityArtisan;
import br.brinolio.entity.EntityBroker;
import br.brinolio.entity.EntityCitizen;
import br.brinolio.entity.EntityDefender;
import br.brinolio.entity.EntitySettler;
import br.brinolio.entity.EntityTrader;
import br.brinolio.entity.EntityWanderer;
import br.brinolio.entity.EntityWeaver;
import br.brinolio.world.Huts;

import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class CommandNpcs extends CommandBase {
    @Override public String func_71517_b() { return "exonpc"; }
    /**
     * Level 0 lets every player run the command; the stricter check inside execution guards
     * everything past the wallet.
     */
    @Override public int func_82362_a() { return 0; }
    @Override public String func_71518_a(ICommandSender sender) { return "/exonpc carteira | habilidades <on|off|status> | saldo <valor> | invocar <mercador|artesao|boticario|cambista|morador|defensor|fiandeiro|errante> | casa <segura|hostil|teia>"; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Non-player senders are rejected here, so every branch can assume a player.
        EntityPlayerMP player = func_71521_c(sender);
        if (args.length == 0) { player.func_145747_a(new TextComponentString(func_71518_a(sender))); return; }
        if ("carteira".equals(args[0])) { Network.openWallet(player); return; }
        // Permission level 2 is required from here on, after the wallet branch has already
        // returned.
        if (!player.func_70003_b(2, "exonpc")) throw new CommandException("commands.generic.permission", new Object[0]);
        if ("habilidades".equals(args[0]) && args.length == 2) {
            // on and off change inherited skills, status changes nothing, and any other word is a
            // usage error; both valid paths then print the same report.
            if (!"on".equals(args[1]) && !"off".equals(args[1])) {
                if (!"status".equals(args[1])) throw new WrongUsageException("/exonpc habilidades <on|off|status>", new Object[0]);
            } else Settings.inherited("on".equals(args[1]));
            player.func_145747_a(new TextComponentString("[Exo NPCs] Ativas: " + Settings.defenderSkills
                    + "; herdadas: " + Settings.defenderInheritedSkills + "; catálogo Exo: "
                    + DefenderSkills.available("corte_inicial") + "; karma: "
                    + GuardProfiles.read(player).karma + "."));
            // Lists each defender within 8 blocks of the player's bounding box with its combat
            // status.
            for (EntityDefender guard : player.field_70170_p.func_72872_a(EntityDefender.class,
                    player.func_174813_aQ().func_186662_g(8))) {
                player.func_145747_a(new TextComponentString(guard.func_70005_c_() + ": " + guard.combatStatus()));
            }
            return;
        }
        if ("saldo".equals(args[0]) && args.length == 2) {
            // Parsed as a long between 0 and Wallet.CAP, rejecting values outside that range; the
            // stored bronze value is overwritten, not added to.
            long value = func_175760_a(args[1], 0, Wallet.CAP);
            Wallet.get(player).func_74772_a("bronze", value);
            player.func_145747_a(new TextComponentString("[Exo NPCs] Saldo definido: " + value + "."));
            return;
        }
        if ("invocar".equals(args[0]) && args.length == 2) {
            EntityLiving npc;
            switch (args[1]) {
                case "defensor": npc = new EntityDefender(player.field_70170_p); break;
                case "mercador": npc = new EntityTrader(player.field_70170_p); break;
                case "artesao": npc = new EntityArtisan(player.field_70170_p); break;
                case "boticario": npc = new EntityApothecary(player.field_70170_p); break;
                case "cambista": npc = new EntityBroker(player.field_70170_p); break;
                case "morador": npc = new EntitySettler(player.field_70170_p); break;
                case "fiandeiro": npc = new EntityWeaver(player.field_70170_p); break;
                case "errante": npc = new EntityWanderer(player.field_70170_p); break;
                default: throw new WrongUsageException(func_71518_a(sender), new Object[0]);
            }
            // Spawns 2 blocks east (+x) of the player; the last argument is true only for citizen
            // subclasses.
            boolean ok = Huts.spawn(player.field_70170_p, player.func_180425_c().func_177982_a(2, 0, 0),
                    npc, npc instanceof EntityCitizen);
            player.func_145747_a(new TextComponentString(ok ? "[Exo NPCs] Entidade criada."
                    : "[Exo NPCs] Sem espaço livre para a entidade."));
            return;
        }
        if ("casa".equals(args[0]) && args.length == 2) {
            // Maps segura, hostil and teia to 0, 1 and 2; anything else becomes -1 and fails with
            // the usage message.
            int kind = "segura".equals(args[1]) ? 0 : "hostil".equals(args[1]) ? 1
                    : "teia".equals(args[1]) ? 2 : -1;
            if (kind < 0) throw new WrongUsageException(func_71518_a(sender), new Object[0]);
            // The hut's corner sits 5 blocks east and 5 south, which the success message calls
            // southeast.
            BlockPos base = player.func_180425_c().func_177982_a(5, 0, 5);
            int y = 0;
            // Scans the 7 by 7 footprint and keeps the highest reported surface height minus one,
            // so columns at 64 and 66 give a base y of 65.
            for (int ix = 0; ix < 7; ix++) for (int iz = 0; iz < 7; iz++)
                y = Math.max(y, player.field_70170_p.func_175672_r(base.func_177982_a(ix, 0, iz)).func_177956_o() - 1);
            boolean ok = Huts.build(player.field_70170_p, new BlockPos(base.func_177958_n(), y,
                    base.func_177952_p()), kind);
            player.func_145747_a(new TextComponentString(ok ? "[Exo NPCs] Casa construída a sudeste, com habitantes."
                    : "[Exo NPCs] Escolha terreno livre e plano; a casa não substitui construções existentes."));
            return;
        }
        // Reached by unknown subcommands and by known ones with the wrong argument count.
        throw new WrongUsageException(func_71518_a(sender), new Object[0]);
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos target) {
        if (args.length == 1) return func_71530_a(args, "carteira", "saldo", "invocar", "casa", "habilidades");
        if (args.length == 2 && "habilidades".equals(args[0])) return func_71530_a(args, "on", "off", "status");
        if (args.length == 2 && "invocar".equals(args[0])) return func_71530_a(args, "mercador", "artesao", "boticario",
                "cambista", "morador", "defensor", "fiandeiro", "errante");
        if (args.length == 2 && "casa".equals(args[0])) return func_71530_a(args, "segura", "hostil", "teia");
        return Collections.emptyList();
    }
}
