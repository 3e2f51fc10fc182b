/*
 * Handles each player join with a MysqlFunctions built for that event. Only a nick without an
 * account gets a new row, holding the UUID as a string, the nick and 0, so a second join of the
 * same nick inserts nothing.
 */
package garvato.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import garvato.GarvaTo;
import garvato.MysqlFunctions;

/**
 * Gives a joining player an account with 0 coins, unless his nick has one already.
 */
public class NewPlayerJoinEvent implements Listener {

    private GarvaTo plugin;

    public NewPlayerJoinEvent(GarvaTo plugin){ this.plugin = plugin; }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        MysqlFunctions mysql = new MysqlFunctions(this.plugin);
        Player player = event.getPlayer();

        if (!mysql.hasAccount(player.getName())) {
            mysql.InsertNewPlayer(player.getUniqueId().toString(), player.getName(), 0);
        }
    }
}
