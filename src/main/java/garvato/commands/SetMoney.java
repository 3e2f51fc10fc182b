/*
 * Adds an amount to a player's balance, capped at the config's max-money. Unlike the other
 * commands, any sender with the setcoins permission, console included, may run it with a nick and
 * an integer amount.
 */
package garvato.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

import garvato.MysqlFunctions;
import garvato.GarvaTo;
import garvato.managers.Color;
import garvato.managers.FileCreator;

public class SetMoney implements CommandExecutor {

    private GarvaTo plugin;

    public  SetMoney(GarvaTo plugin){ this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        FileConfiguration messages = this.plugin.getMessages();
        String prefix = messages.getString("Prefix");

        if (!sender.hasPermission("simplemmo.setcoins")) { //user not have permisions
            String noperms = messages.getString("NoPermissions");
            sender.sendMessage(Color.color(prefix + noperms));
            return false;
        }

        if (args.length != 2) { //bad usage of command
            String badmess = messages.getString("BadMessage");
            sender.sendMessage(Color.color(prefix + badmess));
            return false;
        }

        MysqlFunctions mysql = new MysqlFunctions(plugin);
        FileCreator config = this.plugin.getConfig();


        String nick = args[0];
        // A non-integer amount gets BadMessage. Negative amounts are accepted and lower the balance.
        int setmoney;
        try {
            setmoney = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            sender.sendMessage(Color.color(prefix + messages.getString("BadMessage")));
            return false;
        }

        // Reads the current balance and adds the amount, e.g. balance 500 plus 200 gives 700. Only
        // the upper cap is checked, so a total below zero is stored as is.
        int finalmoney = mysql.getMoney(nick) + setmoney;

        // getInt returns 0 for a missing key, which would cap every positive total at 0.
        int maxmoney = config.getInt("max-money");

        //максимум:
        if(finalmoney > maxmoney){
            // E.g. balance 900 plus 200 gives 1100; with max-money 1000 the stored balance is
            // 1000, and the message still reports the requested 200, not the 100 actually added.
            mysql.setMoney(nick, maxmoney);
            String message = messages.getString("MaxMoney").replace("%player%", nick).replace("%coins%", Integer.toString(setmoney));
            sender.sendMessage(Color.color(prefix + message));
            return true;
        }

        mysql.setMoney(nick, finalmoney);

        String message = messages.getString("SetMoney").replace("%player%", nick).replace("%coins%", Integer.toString(setmoney));
        sender.sendMessage(Color.color(prefix + message));

        return true;
    }
}
