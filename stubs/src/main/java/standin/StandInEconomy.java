// Stand-in implementation of Vault net.milkbowl.vault.economy.Economy: wallets in memory.
package standin;

import java.util.*;
import net.milkbowl.vault.economy.*;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;
import org.bukkit.*;

final class StandInEconomy implements Economy {
    private final Map<UUID, Double> wallets = new HashMap<>();

    public double getBalance(OfflinePlayer player) { return balance(player.getUniqueId()); }

    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        double balance = getBalance(player);
        if (balance < amount) return new EconomyResponse(0, balance, ResponseType.FAILURE, "Insufficient funds");
        set(player.getUniqueId(), balance - amount);
        return new EconomyResponse(amount, balance - amount, ResponseType.SUCCESS, null);
    }

    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        double balance = getBalance(player);
        set(player.getUniqueId(), balance + amount);
        return new EconomyResponse(amount, balance + amount, ResponseType.SUCCESS, null);
    }

    double balance(UUID id) { return wallets.getOrDefault(id, 0.0); }
    void set(UUID id, double amount) { wallets.put(id, amount); }
}
