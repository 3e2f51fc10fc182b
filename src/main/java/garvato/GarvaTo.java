/*
 * Bootstraps the economy plugin in a fixed order: it registers EconomyManager as the Vault Economy
 * service, looks that service up again, loads the config and messages files, opens one JDBC
 * connection from the config's url, username and password, creates the simplecon table, and only
 * then registers commands and the join listener. The package-visible connection field is read by
 * MysqlFunctions on each query, so all database work shares it, and onDisable closes it.
 */
package garvato;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

import garvato.commands.ClearMoney;
import garvato.commands.GetMoney;
import garvato.commands.SetMoney;
import garvato.events.NewPlayerJoinEvent;
import garvato.managers.Color;
import garvato.managers.EconomyManager;
import garvato.managers.FileCreator;

public final class GarvaTo extends JavaPlugin {

    private Economy econ;
    private FileCreator config;
    private FileCreator messages;
    Connection connection;

    @Override
    public void onEnable() {
// Plugin startup logic
        Bukkit.getServicesManager().register(Economy.class, new EconomyManager(this), this, ServicePriority.Highest);
        setupEconomy();

        // Must run before the database settings are read, because the overridden getConfig returns
        // this field, which is null until assigned here.
        config = new FileCreator(this, "config", ".yml");
        messages = new FileCreator(this, "messages", ".yml");

        //conntection to database
        String username = this.getConfig().getString("username");
        String password = this.getConfig().getString("password");
        String url = this.getConfig().getString("url");

        try {
            // On failure the field stays null; tableExist then returns early and no table is
            // created.
            this.connection = DriverManager.getConnection(url, username, password);
            System.out.println(Color.color("&aConnection to database successful!"));
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println(Color.color("&cConnection to database not found!"));
        }

        MysqlFunctions mysql = new MysqlFunctions(this);

        // Runs before commands and events are registered, so their queries find the table already
        // present.
        mysql.tableExist();

        regCommands();
        regEvents();
    }

    private boolean setupEconomy() {
        if (Bukkit.getPluginManager().getPlugin("Vault") == null) {
            return false; }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false; }
        econ = rsp.getProvider();
        return econ != null;
    }
    public Economy getEconomy() {
        return econ;
    }

    public void regCommands() {
        getCommand("money").setExecutor(new GetMoney(this));
        getCommand("addmoney").setExecutor(new SetMoney(this));
        // Both withmoney and clearmoney map to ClearMoney, so either one sets the balance to 0.
        getCommand("withmoney").setExecutor(new ClearMoney(this));
        getCommand("clearmoney").setExecutor(new ClearMoney(this));
    }

    public void regEvents() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new NewPlayerJoinEvent(this), this);
    }

    @Override
    public void onDisable() {
// Plugin shutdown logic

        try {
            // The null check covers a failed connect in onEnable, which leaves the field unset.
            if (connection != null && !connection.isClosed()) { connection.close(); }
        } catch (Exception e) { e.printStackTrace(); }

    }

    /**
     * Because this overrides JavaPlugin's getConfig, FileCreator must be a FileConfiguration,
     * which lets callers use getInt and getString on it.
     */
    @Override
    public FileCreator getConfig() {
        return config;
    }
    public FileCreator getMessages() { return messages; }

}
