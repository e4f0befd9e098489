// Stand-in for a Minecraft server: loads the plug-in jar and turns console lines into players' actions.
package standin;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Map<String, String>> commands;
    private final JavaPlugin plugin;

    public Server(String jar, File pluginsFolder) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        commands = (Map<String, Map<String, String>>) description.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        Bukkit.setPluginManager(new PluginManager());
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public Player player(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, this));
    }

    public void line(String line) {
        String[] words = line.split(" ", 4);
        if (words[0].endsWith(":") && words.length > 1) {
            player(words[0].replace(":", "")).chat(line.substring(words[0].length() + 1));
        } else if (words.length > 2 && words[1].equals("holds")) {
            ItemMeta meta = words.length > 3 ? new ItemMeta(ChatColor.translateAlternateColorCodes('&', words[3])) : null;
            player(words[0]).setItemInHand(new ItemStack(Material.valueOf(words[2].toUpperCase()), meta));
        } else if (words.length == 2 && words[1].equals("clicks")) {
            Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player(words[0]), player(words[0]).getItemInHand()));
        } else if (words.length == 2 && words[0].equals("op")) {
            player(words[1]).setOp(true);
        } else {
            command(System.out::println, line);
        }
    }

    public void chat(Player player, String text) {
        boolean command = text.startsWith("/");
        PlayerChatEvent event = command ? new PlayerCommandPreprocessEvent(player, text) : new PlayerChatEvent(player, text);
        Bukkit.getPluginManager().callEvent(event);
        if (command) {
            command(player, event.getMessage().substring(1));
        } else {
            System.out.println("<" + player.getName() + "> " + event.getMessage());
        }
    }

    private void command(CommandSender sender, String line) {
        String[] words = line.split(" ");
        String name = words[0].toLowerCase();
        // Matches only command names from plugin.yml, without the aliases that Bukkit also
        // accepts.
        if (!commands.containsKey(name)) {
            sender.sendMessage("Unknown command");
        } else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(commands.get(name).get("usage").replace("<command>", words[0]));
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args[0], new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.line(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }
}
