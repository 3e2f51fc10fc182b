/*
 * Handles the money-clearing command: a player sender with the clearcoins permission and exactly
 * one argument, a nick, has that nick's balance set to 0 through MysqlFunctions. Each failed check
 * sends the matching configured message and returns false.
 */
package garvato.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import garvato.MysqlFunctions;
import garvato.GarvaTo;
import garvato.managers.Color;

public class ClearMoney implements CommandExecutor {

    private GarvaTo plugin;

    public ClearMoney(GarvaTo plugin){ this.plugin = plugin; }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        FileConfiguration messages = this.plugin.getMessages();

        // A non-player sender gets no message and the command reports failure.
        if(!(sender instanceof Player)) return false;

        String prefix = messages.getString("Prefix");

        if (!sender.hasPermission("simplemmo.clearcoins")) { //user not have permisions
            String noperms = messages.getString("NoPermissions");
            sender.sendMessage(Color.color(prefix + noperms));
            return false;
        }

        if (args.length != 1) { //bad usage of command
            String badmess = messages.getString("BadMessage");
            sender.sendMessage(Color.color(prefix + badmess));
            return false;
        }


        MysqlFunctions mysql = new MysqlFunctions(this.plugin);

        String nick = args[0];

        // An unknown nick matches no row, so nothing changes, yet the confirmation below is still
        // sent.
        mysql.setMoney(nick, 0);

        String message = messages.getString("ClearMoney");
        // Here %player% is replaced after coloring, so '&' codes inside the nick stay
        // untranslated.
        sender.sendMessage(Color.color(prefix + message).replace("%player%", nick));

        return true;
    }
}
