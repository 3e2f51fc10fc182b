/*
 * Answers Vault's Economy calls through a new MysqlFunctions for each call, keyed by player name.
 * has compares getBalance with the amount. withdrawPlayer and depositPlayer both go through add,
 * and a withdrawal is simply a negative amount.
 */
package garvato.managers;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import garvato.GarvaTo;
import garvato.MysqlFunctions;

/**
 * Vault's Economy over the simplecon table, for other plugins.
 */
public class EconomyManager implements Economy {

    private GarvaTo plugin;

    public EconomyManager(GarvaTo plugin){ this.plugin = plugin; }

    @Override
    public boolean isEnabled() { return plugin.isEnabled(); }

    @Override
    public String getName() { return plugin.getName(); }

    @Override
    public boolean hasAccount(String playerName) { return new MysqlFunctions(plugin).hasAccount(playerName); }

    @Override
    public double getBalance(String playerName) { return new MysqlFunctions(plugin).getMoney(playerName); }

    @Override
    public boolean has(String playerName, double amount) { return getBalance(playerName) >= amount; }

    @Override
    public EconomyResponse withdrawPlayer(String playerName, double amount) { return add(playerName, -amount); }

    @Override
    public EconomyResponse depositPlayer(String playerName, double amount) { return add(playerName, amount); }

    // A missing account, or a balance that would fall below 0, fails and changes nothing.
    private EconomyResponse add(String playerName, double amount) {
        MysqlFunctions mysql = new MysqlFunctions(plugin);
        double balance = mysql.getMoney(playerName);

        // Example: with a balance of 70, withdrawing 71 calls add(-71), and 70 - 71 = -1 < 0, so
        // the failure reports the unchanged 70.
        if (!mysql.hasAccount(playerName) || balance + amount < 0) {
            return new EconomyResponse(0, balance, ResponseType.FAILURE, "No account or not enough money");
        }

        mysql.setMoney(playerName, balance + amount);
        // The success response carries the positive amount moved and the balance read back after
        // setMoney, so withdrawing 30 from 100 reports 30 and 70.
        return new EconomyResponse(Math.abs(amount), mysql.getMoney(playerName), ResponseType.SUCCESS, null);
    }
}
