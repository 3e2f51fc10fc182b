/* Stand-in for Bukkit's ServicesManager: the provider of highest priority for each service. */
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class ServicesManager {

    private final Map<Class<?>, RegisteredServiceProvider<?>> providers = new HashMap<>();

    /**
     * Keeps one provider per service and ignores plugin; Bukkit keeps every registration.
     */
    public <T> void register(Class<T> service, T provider, JavaPlugin plugin, ServicePriority priority) {
        providers.merge(service, new RegisteredServiceProvider<>(provider, priority),
                (old, added) -> added.priority.compareTo(old.priority) > 0 ? added : old);
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) providers.get(service);
    }
}
