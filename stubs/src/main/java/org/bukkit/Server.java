/* Stand-in for the Bukkit server: the start, a console that runs the plug-ins on its classpath. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, CommandSender> senders = new HashMap<>();

    /**
     * Loads every plugin.yml on the classpath in classpath order, ignoring depend and softdepend,
     * which Bukkit uses to order loading.
     */
    public Server() throws Exception {
        Bukkit.server = this;
        senders.put(null, new CommandSender() {
            public void sendMessage(String message) { System.out.println(message); }
            public boolean hasPermission(String name) { return true; }
        });
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            Map<String, Object> yml;
            try (InputStream in = url.openStream()) {
                yml = new Yaml().load(in);
            }
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
            plugin.init(this, (String) yml.get("name"));
            ((Map<String, Map<String, String>>) yml.getOrDefault("commands", Map.of()))
                    .forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
            pluginManager.addPlugin(plugin);
        }
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            plugin.setEnabled(true);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            server.dispatch(line.trim().split("\\s+"));
        }
        server.stop();
    }

    public void dispatch(String... words) {
        // join and as have no Bukkit counterpart; they create a player and act as one.
        String name = words[0].equals("as") || words[0].equals("join") ? words[1] : null;
        String[] rest = Arrays.copyOfRange(words, name == null ? 0 : 2, words.length);
        try {
            if (words[0].equals("join")) {
                Player player = new Player(name, Set.of(rest));
                senders.put(name, player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            } else if (commands.containsKey(rest[0])) {
                commands.get(rest[0]).execute(senders.get(name), rest[0], Arrays.copyOfRange(rest, 1, rest.length));
            } else {
                System.out.println("Unknown command: " + rest[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables in load order, whereas Bukkit disables plug-ins in reverse order.
     */
    public void stop() {
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            plugin.setEnabled(false);
        }
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public ServicesManager getServicesManager() { return servicesManager; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
}
