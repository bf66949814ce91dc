// Stand-in implementation of Vault net.milkbowl.vault.economy.Economy: wallets in memory.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.OfflinePlayer;

/**
 * Balances live only in this map and nothing creates accounts, so any player without an entry
 * reads as 0.0.
 */
final class StandInEconomy implements Economy {
    private final Map<UUID, Double> wallets = new HashMap<>();

    @Override
    public double getBalance(OfflinePlayer player) { return balance(player.getUniqueId()); }

    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        double balance = getBalance(player);
        if (balance < amount) return new EconomyResponse(0, balance, ResponseType.FAILURE, "Insufficient funds");
        set(player.getUniqueId(), balance - amount);
        return new EconomyResponse(amount, balance - amount, ResponseType.SUCCESS, null);
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        double balance = getBalance(player);
        set(player.getUniqueId(), balance + amount);
        return new EconomyResponse(amount, balance + amount, ResponseType.SUCCESS, null);
    }

    double balance(UUID id) { return wallets.getOrDefault(id, 0.0); }
    void set(UUID id, double amount) { wallets.put(id, amount); }
}
