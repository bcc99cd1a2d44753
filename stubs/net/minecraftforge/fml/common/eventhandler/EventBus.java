// Stand-in for Forge's event bus: reflective dispatch of @SubscribeEvent methods by priority.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
  private static final class Handler {
    final Object target;
    final Method method;
    final Class<?> type;
    final SubscribeEvent info;

    Handler(Object target, Method method, SubscribeEvent info) {
      this.target = target;
      this.method = method;
      this.type = method.getParameterTypes()[0];
      this.info = info;
    }
  }

  /** Targets in registration order, each with its handlers. */
  private final Map<Object, List<Handler>> targets = new IdentityHashMap<Object, List<Handler>>();
  private final List<Object> order = new ArrayList<Object>();

  public EventBus() {}

  public synchronized void register(Object target) {
    if (target == null || targets.containsKey(target)) return;
    List<Handler> found = new ArrayList<Handler>();
    for (Method m : target.getClass().getMethods()) {
      SubscribeEvent info = m.getAnnotation(SubscribeEvent.class);
      Class<?>[] params = m.getParameterTypes();
      // Methods with other parameters are skipped silently; Forge instead throws
      // IllegalArgumentException for a @SubscribeEvent method that does not take exactly one
      // Event.
      if (info == null || params.length != 1 || !Event.class.isAssignableFrom(params[0])) continue;
      m.setAccessible(true); // the declaring class may be non-public
      found.add(new Handler(target, m, info));
    }
    targets.put(target, found);
    order.add(target);
  }

  /** Calls matching handlers HIGHEST..LOWEST; returns whether the event ended up canceled. */
  public boolean post(Event event) {
    List<Handler> all = new ArrayList<Handler>();
    synchronized (this) {
      for (EventPriority p : EventPriority.values()) {
        for (Object t : order) {
          for (Handler h : targets.get(t)) {
            if (h.info.priority() == p && h.type.isInstance(event)) all.add(h);
          }
        }
      }
    }
    for (Handler h : all) {
      if (event.isCanceled() && !h.info.receiveCanceled()) continue;
      try {
        h.method.invoke(h.target, event);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
        if (cause instanceof Error) throw (Error) cause;
        throw new RuntimeException(cause);
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      }
    }
    return event.isCanceled();
  }
}
