// Stand-in for the Bukkit server: loads the plugin in plugin.yml and plays console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<?, ?> commands;
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Map<?, ?> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        String name = (String) yml.get("name");
        commands = (Map<?, ?>) yml.get("commands");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(this, new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(pluginsFolder, name));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            server.dispatch(line);
        }
        server.plugin.onDisable();
    }

    // join NAME WORLD [op] [PERMISSION...] | NAME goto WORLD | [NAME] /COMMAND [ARG...]
    public void dispatch(String line) throws ReflectiveOperationException {
        List<String> words = new ArrayList<>(List.of(line.split(" ")));
        if (words.get(0).equals("join")) {
            players.put(words.get(1), new Player(words.get(1), new World(words.get(2)), words.subList(3, words.size())));
        } else if (!line.startsWith("/") && words.get(1).equals("goto")) {
            Player player = getPlayer(words.get(0));
            player.setWorld(new World(words.get(2)));
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerChangedWorldEvent.class) {
                        method.invoke(listener, new PlayerChangedWorldEvent(player));
                    }
                }
            }
        } else {
            CommandSender sender = line.startsWith("/") ? new CommandSender("CONSOLE", List.of("op")) : getPlayer(words.remove(0));
            String label = words.remove(0).substring(1);
            if (commands.containsKey(label)) {
                plugin.onCommand(sender, new Command(label), label, words.toArray(new String[0]));
            } else {
                sender.sendMessage("Unknown command.");
            }
        }
    }

    /**
     * Matches the exact name only, where Bukkit's getPlayer also accepts a name prefix.
     */
    public Player getPlayer(String name) { return players.get(name); }

    /**
     * Returns the server itself, where Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() { return this; }

    /**
     * The plugin argument is ignored, and dispatch calls handlers without regard to their
     * priority, unlike Bukkit.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
}
