/* Stand-in for Vault's EconomyResponse. */
package net.milkbowl.vault.economy;

public class EconomyResponse {

    /**
     * Vault's ResponseType also has NOT_IMPLEMENTED.
     */
    public enum ResponseType { SUCCESS, FAILURE }

    public final double balance;
    public final ResponseType type;

    /**
     * Drops amount and errorMessage, which Vault's EconomyResponse keeps as public fields.
     */
    public EconomyResponse(double amount, double balance, ResponseType type, String errorMessage) {
        this.balance = balance;
        this.type = type;
    }

    public boolean transactionSuccess() { return type == ResponseType.SUCCESS; }
}
