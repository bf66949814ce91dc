/*
 * Supplies tab completions for /bank by argument position. The first word lists the subcommands
 * the sender may use, and later words suggest resource types, field names or sample amounts
 * depending on the subcommand. Every fixed list passes through createReturnList, which filters it
 * by the text typed so far. Returning null hands completion to Bukkit's default, which suggests
 * player names.
 */
package net.mivania.pcbank.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * PCbank's tab completer.
 */
class PCbankTabCompleter implements TabCompleter {

    /**
     * Upper bound on how many entries createReturnList returns for a non-empty argument.
     */
    private static final int MAX_SUGGESTIONS = 80;

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // Each permission is tested separately, so the list keeps this fixed order with
        // unpermitted entries dropped.
        if (args.length == 1) {
            List<String> commands = new ArrayList<>();
                if(sender.hasPermission("pcbank.command.open"))
                    commands.add("open");
                if(sender.hasPermission("pcbank.command.help"))
                    commands.add("help");
                if(sender.hasPermission("pcbank.command.deposit"))
                    commands.add("deposit");
                if(sender.hasPermission("pcbank.command.withdraw"))
                    commands.add("withdraw");
                if(sender.hasPermission("pcbank.command.balance"))
                    commands.add("balance");
                if(sender.hasPermission("pcbank.command.set"))
                    commands.add("set");
                if(sender.hasPermission("pcbank.command.add"))
                    commands.add("add");
                if(sender.hasPermission("pcbank.command.remove"))
                    commands.add("remove");
                if(sender.hasPermission("pcbank.command.reload"))
                    commands.add("reload");
            return createReturnList(commands, args[0]);
        }

        if (args.length == 2){
            // Second word: money or exp for deposit and withdraw. It returns null (player names)
            // for set, add and remove, and for balance only when the sender holds both balance
            // permissions, since && binds tighter than ||.
            if (deposit_withdraw(args,sender))
                return createReturnList(Arrays.asList("money", "exp"),args[1]);
            else if (set_add_remove(args,sender) || args[0].equalsIgnoreCase("balance") && sender.hasPermission("pcbank.command.other_people_balance") && sender.hasPermission("pcbank.command.balance"))
                return null;
            else {
                // Every other case filters a list holding only the empty string: an empty argument
                // returns that one blank entry, and any typed text matches nothing, so no player
                // names are offered.
                return createReturnList(Collections.singletonList(""), args[1]);
            }
        }
        else if (args.length == 3){
            // Third word: preset amounts for deposit and withdraw, and field names for set, add
            // and remove.
            if (deposit_withdraw(args,sender))
                return createReturnList(Arrays.asList("1", "10", "100", "1000", "all"),args[2]);
            else if (set_add_remove(args,sender))
                return createReturnList(Arrays.asList("money", "exp","countTime","upgrade"),args[2]);
        }
        else if (args.length == 4){
            // Fourth word: preset amounts for set, add and remove, with no all option.
            if (set_add_remove(args,sender))
                return createReturnList(Arrays.asList("1", "10", "100", "1000"),args[3]);
        }

        // Every other position, including third or fourth words of other subcommands, falls
        // through to null.
        return null;
    }

    /**
     * Gets a list of strings that could be used as suggestions.
     * It will only return entries that match the provided arg.
     *
     * @param list           - list to go through
     * @param arg            - suggestion argument to match
     * @return list of suggestions to return
     */
    @SuppressWarnings("deprecation")
    private List<String> createReturnList(List<String> list, String arg) {
        // An empty argument returns the given list itself, unfiltered and without the
        // MAX_SUGGESTIONS cap.
        if (arg.length() == 0) {
            return list;
        } else {
            arg = arg.toLowerCase(Locale.ROOT);

            List<String> returnList = new LinkedList<>();
            for (String s : list) {
                // Matches anywhere in the entry, ignoring case, not only as a prefix: typing re as
                // the first word offers remove and reload.
                if (s.toLowerCase(Locale.ROOT).contains(arg)) {
                    returnList.add(s);
                    if (returnList.size() >= MAX_SUGGESTIONS) {
                        break;
                    }
                } else if (s.equalsIgnoreCase(arg)) {
                    return Collections.emptyList();
                }
            }
            return returnList;
        }
    }

    private boolean deposit_withdraw(String[] args,CommandSender sender) {
        // True only when the first word is deposit or withdraw and the sender holds that same
        // subcommand's permission.
        return (args[0].equalsIgnoreCase("deposit")&&sender.hasPermission("pcbank.command.deposit"))||
                (args[0].equalsIgnoreCase("withdraw")&&sender.hasPermission("pcbank.command.withdraw"));
    }
    private boolean set_add_remove(String[] args,CommandSender sender){
        return (args[0].equalsIgnoreCase("set")&&sender.hasPermission("pcbank.command.set"))||
                (args[0].equalsIgnoreCase("add")&&sender.hasPermission("pcbank.command.add"))||
                (args[0].equalsIgnoreCase("remove")&&sender.hasPermission("pcbank.command.remove"));
    }
}
