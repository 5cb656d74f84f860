// Stand-in for Bukkit 1.12's PluginManager: keeps the listeners and calls their @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final ArrayList<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/** Calls each @EventHandler method whose one parameter accepts the event. */
	public void callEvent(Object event) throws InvocationTargetException, IllegalAccessException {
		for (Listener listener : listeners)
			for (Method metodo : listener.getClass().getMethods())
				if (metodo.isAnnotationPresent(EventHandler.class) && metodo.getParameterCount() == 1
						&& metodo.getParameterTypes()[0].isInstance(event))
					metodo.invoke(listener, event);
	}
}
