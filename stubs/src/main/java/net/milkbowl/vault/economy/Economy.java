/* Stand-in for Vault's Economy: the members other plug-ins call on a provider. */
package net.milkbowl.vault.economy;

public interface Economy {

    boolean isEnabled();

    String getName();

    boolean hasAccount(String playerName);

    double getBalance(String playerName);

    boolean has(String playerName, double amount);

    EconomyResponse withdrawPlayer(String playerName, double amount);

    EconomyResponse depositPlayer(String playerName, double amount);
}
