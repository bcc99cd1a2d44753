// Stand-in for Forge's event bus: base event with optional cancellation.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
  private boolean canceled;

  public Event() {}

  /** True when this class or a superclass carries @Cancelable. */
  public boolean isCancelable() {
    for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
      if (c.isAnnotationPresent(Cancelable.class)) return true;
    }
    return false;
  }

  public boolean isCanceled() {
    return canceled;
  }

  public void setCanceled(boolean cancel) {
    if (!isCancelable()) {
      throw new IllegalStateException("Event " + getClass().getName() + " is not cancelable");
    }
    canceled = cancel;
  }
}
