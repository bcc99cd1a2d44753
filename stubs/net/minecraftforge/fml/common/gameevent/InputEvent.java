// Stand-in for FML's input events.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    /** Fired when a key is pressed or released with the game window focused. */
    public static class KeyInputEvent extends InputEvent {
    }
}
