/*
 * Shows a named player's balance: a player sender with the getcoins permission and exactly one
 * argument gets the messages file's GetMoney text with %player% and %coins% filled from a
 * MysqlFunctions lookup. Failed checks send NoPermissions or BadMessage and return false.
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

public class GetMoney implements CommandExecutor {

    private GarvaTo plugin;

    public GetMoney(GarvaTo plugin){ this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        FileConfiguration messages = this.plugin.getMessages();
        // Only players may run it; console senders get false with no message.
        if (!(sender instanceof Player)) return false;

        String prefix = messages.getString("Prefix");

        if (!sender.hasPermission("simplemmo.getcoins")) { //user not have permisions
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

        // getMoney yields 0 for an unknown nick, so it shows as 0 coins.
        String coins = Integer.toString(mysql.getMoney(nick));

        // Placeholders are filled before Color.color runs, so '&' codes typed in the nick are
        // translated too. An exception from getMoney propagates out of this method before any
        // reply is sent.
        String message = messages.getString("GetMoney").replace("%player%", nick).replace("%coins%", coins);
        sender.sendMessage(Color.color(prefix + message));

        return true;
    }
}
