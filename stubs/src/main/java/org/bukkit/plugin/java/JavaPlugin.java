/* Stand-in for Bukkit's JavaPlugin: a plug-in as the stand-in server loads it. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private Server server;
    private String name;
    private boolean enabled;

    public final void init(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public void onEnable() {}

    public void onDisable() {}

    /**
     * Runs onEnable or onDisable on every call; Bukkit's runs them only when the state changes.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    public final boolean isEnabled() { return enabled; }

    public final String getName() { return name; }

    public final Server getServer() { return server; }

    public File getDataFolder() { return new File("plugins", name); }

    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    /**
     * Always returns a fresh, empty config; Bukkit loads config.yml with the jar's defaults and
     * keeps it.
     */
    public FileConfiguration getConfig() {
        return new YamlConfiguration();
    }

    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(getDataFolder(), resourcePath);
        if (file.exists() && !replace) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
