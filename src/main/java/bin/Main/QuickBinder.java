/*
 * A Bukkit plug-in that saves three kinds of shortcut in its config and applies them through event
 * handlers. Items bound to a display name make any player holding such an item chat the stored
 * text on a click. Short commands and short chat words, stored per player name, are swapped for
 * their long form before the server handles the line. Each /qb subcommand writes under
 * Items.<display name>, Commands.<player>.<short> or Messages.<player>.<short> and saves at once,
 * and the handlers read those same paths. The loaded configuration is the only state the command
 * and the handlers share.
 */
package bin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class QuickBinder extends JavaPlugin implements Listener{

    /**
     * When this is false, all four /qb branches skip their permission check, because each check is
     * written as isPermissionsEnable && !hasPermission.
     */
    public static boolean isPermissionsEnable = true;
    public static String YouDontHavePermissionsMessage = ChatColor.RED + "You don't have permissions";

    /**
     * Full help is sent for a bare /qb; the three lines below are one-line usage hints sent when a
     * subcommand has too few arguments.
     */
    public static String qb = ChatColor.LIGHT_PURPLE + "--------------------------" + ChatColor.AQUA + "[Quick Binder]" + ChatColor.LIGHT_PURPLE + "--------------------------\n"
            + ChatColor.GOLD + "/qb " + ChatColor.GRAY + "- show you all QuickBinder plugin's commands\n"
            + ChatColor.GOLD + "/qb item <command/message> " + ChatColor.GRAY + "- bind item(s) in your hand to command\n"
            + ChatColor.GOLD + "/qb command </short type> </long type> " + ChatColor.GRAY + "- bind a command to a short command\n"
            + ChatColor.GOLD + "/qb message <short type> <long type> " + ChatColor.GRAY + "- bind a lable to a short labe\n";
    public static String qb_items = ChatColor.AQUA + "[Quick Binder] " + ChatColor.GOLD + "/qb item <command/message> " + ChatColor.GRAY + "- bind item(s) in your hand to command";
    public static String qb_command = ChatColor.AQUA + "[Quick Binder] " + ChatColor.GOLD + "/qb command </short type> </long type> " + ChatColor.GRAY + "- bind a command to a short command";
    public static String qb_message = ChatColor.AQUA + "[Quick Binder] " + ChatColor.GOLD + "/qb message <short type> <long type> " + ChatColor.GRAY + "- bind a lable to a short labe";

    /**
     * The saved file is read first, so copyDefaults only adds the three top-level keys when they
     * are missing. saveConfig then writes them out, so a fresh config.yml already holds an empty
     * Messages entry.
     */
    public void onEnable(){
        Bukkit.getPluginManager().registerEvents(this,this);
        this.reloadConfig();
        this.getConfig().addDefault("Items","");
        this.getConfig().addDefault("Commands","");
        this.getConfig().addDefault("Messages","");
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
    }

    public void onDisable(){
        // Every bind change is already saved when it is made, so this save only writes out what is
        // currently in memory.
        this.saveConfig();
    }

    /**
     * Only "qb" is handled, and only for players. Each subcommand checks permission before usage,
     * so a refused player never sees the hint. An unknown first argument falls through to return
     * false, which the server answers with the plugin.yml usage.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        Player p = null;
        
        if (sender instanceof Player){
            p = (Player) sender;
        }

        if (cmd.getName().equalsIgnoreCase("qb")){

            if (p == null){
                sender.sendMessage("You must be a player");
                return true;
            }

            if (args.length == 0){

                if (isPermissionsEnable && !p.hasPermission(Permissions.qb)){
                    p.sendMessage(YouDontHavePermissionsMessage);
                    return true;
                }

                p.sendMessage(qb);
                return true;
            }

            if (args[0].equalsIgnoreCase("item")){

                ItemStack item = p.getItemInHand();

                if (isPermissionsEnable && !p.hasPermission(Permissions.qb_item)){
                    p.sendMessage(YouDontHavePermissionsMessage);
                    return true;
                }

                // A bare "/qb item" shows the usage; from here on, args[1] exists.
                if (args.length == 1){
                    p.sendMessage(qb_items);
                    return true;
                }

                // The display name is the key of the bind, so the hand must hold a non-air item
                // whose meta carries a display name; the checks run in that order.
                if (item.getType().equals(Material.AIR)){
                    p.sendMessage(ChatColor.RED + "Take an item in your hand");
                    return true;
                }

                if (!item.hasItemMeta()){
                    p.sendMessage(ChatColor.RED + "Item must have an Item Meta");
                    return true;
                }

                if (!item.getItemMeta().hasDisplayName()){
                    p.sendMessage(ChatColor.RED + "Item must have an Display Name");
                    return true;
                }

                // "0" removes the existing bind
                if (args[1].equals("0")){

                    // Only a path that holds a string counts as a bind. Anything else is reported
                    // as not bound and the config is left unchanged.
                    if (getConfig().isString("Items." + p.getItemInHand().getItemMeta().getDisplayName())){
                        getConfig().set("Items." + p.getItemInHand().getItemMeta().getDisplayName(), null);
                        this.saveConfig();
                        p.sendMessage(ChatColor.GREEN + "The bind have been deleted");
                        return true;
                    }

                    p.sendMessage(ChatColor.RED + "The item name " + ChatColor.AQUA + "[" + p.getItemInHand().getItemMeta().getDisplayName() + ChatColor.AQUA + "]" + ChatColor.RED + " haven't been binded yet");
                    return true;

                }

                // The words after "item" are joined with single spaces, and & codes are turned
                // into colours word by word. For example, "/qb item &aHi there" stores "§aHi
                // there".
                String command = "";

                for (int i = 1; i != args.length; i++){
                    command += ChatColor.translateAlternateColorCodes('&', args[i]);

                    if (!(i == args.length-1)){
                        command += " ";
                    }
                }

                // The key has no player name, so the bind applies to every player's items with
                // this display name. Binding the same name again replaces the stored text.
                getConfig().set("Items." + item.getItemMeta().getDisplayName(), command);
                this.saveConfig();

                p.sendMessage(ChatColor.GREEN + "Now all items with name " + ChatColor.AQUA + "[" + p.getItemInHand().getItemMeta().getDisplayName() + ChatColor.AQUA + "]" + ChatColor.GREEN
                        + "have the command/message");

                return true;
            }

            if (args[0].equalsIgnoreCase("command")){

                if (isPermissionsEnable && !p.hasPermission(Permissions.qb_command)){
                    p.sendMessage(YouDontHavePermissionsMessage);
                    return true;
                }

                // Both a short part and a long part are needed: "/qb command /m" has two arguments
                // and only gets the hint.
                if (args.length <= 2){
                    p.sendMessage(qb_command);
                    return true;
                }

                // The short part keeps its slash because onPlayerCommandPreprocess looks up the
                // first word of the raw command line, which starts with '/'.
                if (!(args[1].charAt(0) == '/')){
                    p.sendMessage(ChatColor.RED + "Short type must be a command");
                    return true;
                }

                // "0" is tested before the long-part slash check, so deleting works even though
                // "0" is not a command.
                if (args[2].equals("0")){

                    if (getConfig().isString("Commands." + p.getName() + "." + args[1])){
                        getConfig().set("Commands." + p.getName() + "." + args[1], null);
                        this.saveConfig();
                        p.sendMessage(ChatColor.GREEN + "The bind have been deleted");

                        return true;
                    }

                    p.sendMessage(ChatColor.LIGHT_PURPLE + args[1] + ChatColor.RED + " command doesn't exsist");
                    return true;
                }

                // The long part must start with '/' so that the rewritten line is still run as a
                // command. Only args[2] is checked; later words may be anything.
                if (!(args[2].charAt(0) == '/')){
                    p.sendMessage(ChatColor.RED + "Long type must be a command");
                    return true;
                }

                String LongCommand = "";

                // The long form is joined from args[2] onward. For example, "/qb command /m /qb
                // message" stores "/qb message" under Commands.<player>./m.
                for (int i = 2; i != args.length; i++){
                    LongCommand += ChatColor.translateAlternateColorCodes('&', args[i]);

                    if (!(i == args.length-1)){
                        LongCommand += " ";
                    }
                }

                getConfig().set("Commands." + p.getName() + "." + args[1], LongCommand);
                this.saveConfig();

                p.sendMessage(ChatColor.GREEN + "Short command has been created");
                return true;
            }

            if (args[0].equalsIgnoreCase("message")){

                if (isPermissionsEnable && !p.hasPermission(Permissions.qb_message)){
                    p.sendMessage(YouDontHavePermissionsMessage);
                    return true;
                }

                if (args.length <= 2){
                    p.sendMessage(qb_message);
                    return true;
                }

                // A short message may not start with '/', because lines with a slash go to the
                // command event and never reach onPlayerChat.
                if (args[1].charAt(0) == '/'){
                    p.sendMessage(ChatColor.RED + "Short type must be a message");
                    return true;
                }

                if (args[2].equals("0")){

                    if (getConfig().isString("Messages." + p.getName() + "." + args[1])){
                        getConfig().set("Messages." + p.getName() + "." + args[1], null);
                        this.saveConfig();
                        p.sendMessage(ChatColor.GREEN + "The bind have been deleted");

                        return true;
                    }

                    p.sendMessage(ChatColor.LIGHT_PURPLE + args[1] + ChatColor.RED + " binded message doesn't exsist");
                    return true;
                }

                // As with commands, only the first word of the long form is checked. "/qb message
                // b x /y" is accepted and stores "x /y".
                if (args[2].charAt(0) == '/'){
                    p.sendMessage(ChatColor.RED + "Long type must be a message");
                    return true;
                }

                String LongCommand = "";

                for (int i = 2; i != args.length; i++){
                    LongCommand += ChatColor.translateAlternateColorCodes('&', args[i]);

                    if (!(i == args.length-1)){
                        LongCommand += " ";
                    }
                }

                // args[1] is always one word, and onPlayerChat compares it with the whole chat
                // line. The bind therefore fires only when the player types exactly that word.
                getConfig().set("Messages." + p.getName() + "." + args[1], LongCommand);
                this.saveConfig();

                p.sendMessage(ChatColor.GREEN + "Short message has been created");
                return true;
            }

        }
        // Any other command name reaches this point, and so does an unknown /qb subcommand.
        return false;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e){

        // A bind fires only if the clicked item has meta, the meta has a display name, and that
        // name holds a string under Items. Clicks with empty hands or unnamed items do nothing.
        if (e.getItem() != null && e.getItem().hasItemMeta() && e.getItem().getItemMeta().hasDisplayName() && getConfig().isString("Items." + e.getItem().getItemMeta().getDisplayName())){
            // The stored text goes through Player.chat, so it is handled like a typed line. A
            // leading '/' runs it as a command, and short commands and short messages are expanded
            // on the way.
            e.getPlayer().chat(this.getConfig().getString("Items." + e.getItem().getItemMeta().getDisplayName()));
        }
    }

    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e){

        Player p = e.getPlayer();

        // Splitting on single spaces keeps the slash in args[0]. For example, "/m brb be right
        // back" gives "/m" plus four words.
        String[] args = e.getMessage().split(" ");

        if (getConfig().isString("Commands." + p.getName() + "." + args[0])){

            // With /m bound to "/qb message", "/m brb be right back" becomes "/qb message brb be
            // right back".
            String message = this.getConfig().getString("Commands." + p.getName() + "." + args[0]);

            // append the remaining arguments to the expanded command
            for (int i = 1; i < args.length; i++){
                message += " " + args[i];
            }

            // The server runs the changed line. An expanded line is not looked up again in this
            // handler, so binds do not chain through it.
            e.setMessage(message);
        }
    }

    @EventHandler
    public void onPlayerChat(PlayerChatEvent e){

        Player p = e.getPlayer();

        // The whole line must equal the short word: with brb bound, "brb" is replaced but "brb
        // now" is sent unchanged.
        if (getConfig().isString("Messages." + p.getName() + "." + e.getMessage())){
            e.setMessage(this.getConfig().getString("Messages." + p.getName() + "." + e.getMessage()));
        }
    }

}
