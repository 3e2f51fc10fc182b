/* Stand-in for Bukkit's Player: an online player with a name and permissions. */
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }

    /**
     * The UUID comes from the name alone, unlike a real player's.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public boolean hasPermission(String name) { return permissions.contains(name); }
}
