package garvato.managers;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file of the plugin's data folder, copied out of the jar when it is missing.
 */
public class FileCreator extends YamlConfiguration {

    public FileCreator(JavaPlugin plugin, String name, String extension) {
        File file = new File(plugin.getDataFolder(), name + extension);

        if (!file.exists()) {
            plugin.saveResource(name + extension, false);
        }

        try {
            load(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
