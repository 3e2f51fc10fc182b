/* Stand-in for Bukkit's RegisteredServiceProvider. */
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {

    private final T provider;
    final ServicePriority priority;

    /**
     * Keeps no service or plugin, unlike Bukkit's.
     */
    RegisteredServiceProvider(T provider, ServicePriority priority) {
        this.provider = provider;
        this.priority = priority;
    }

    public T getProvider() { return provider; }
}
