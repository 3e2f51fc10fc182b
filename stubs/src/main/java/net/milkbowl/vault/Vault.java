/* Stand-in for the Vault plug-in, so that the server finds a plug-in named Vault. */
package net.milkbowl.vault;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
}
