// Stand-in for ExoMod's character menu screen.
package br.exomod.client;

import net.minecraft.client.gui.GuiScreen;

public class GuiExoMenu extends GuiScreen {}
