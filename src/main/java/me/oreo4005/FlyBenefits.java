/*
 * Lets players with permission switch their own or a named online player's flight ability on and
 * off, but only in worlds listed under the config key "enabled". It also takes flight away from
 * players without an exemption whenever they change world, and offers a command that rereads the
 * config. The world list lives in svety. konfigurace fills it when the plugin is enabled and again
 * on each reload, and the command handler reads it. Any command that reaches the world check
 * before onEnable has run would hit a null list.
 */
package me.oreo4005;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class FlyBenefits extends JavaPlugin implements Listener   {
    /**
     * The logger is static and shared, and all messages go through loguj, which adds the plugin
     * name and version.
     */
    public static Logger log = Logger.getLogger("FlyBenefits");
    /**
     * Holds lower-cased world names where flight may be toggled; konfigurace replaces it as a
     * whole on each call.
     */
    public List<String> svety;
     
    /**
     * Returns true for the three flight aliases and for fbreload, even when the sender is refused,
     * so Bukkit does not print usage text; any other command name returns false.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
         // All three aliases share one branch, and the name comparison ignores case.
         if  (command.getName().equalsIgnoreCase("fbfly") || (command.getName().equalsIgnoreCase("fbf")) || command.getName().equalsIgnoreCase("fb") ) {
              // With no arguments the sender toggles their own flight; otherwise only args[0] is
              // used as the target name and any further arguments are ignored.
              if  (args.length == 0) {
                  if  (sender.hasPermission("fb.enable.self")) {
                       if  (sender instanceof Player) {
                            Player player = (Player) sender;
                            // The world name is lower-cased to match the lower-cased svety
                            // entries, so a world "World_Nether" matches a config entry
                            // "world_nether".
                            String world = player.getWorld().getName().toLowerCase();
                            if  (svety.contains(world)) {
                                 // The current flag is simply inverted, so each call flips the
                                 // state.
                                 if  (player.getAllowFlight()) {
                                      sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.YELLOW + "FBFly disabled.");
                                      player.setAllowFlight(false);
                                      loguj("Hrac " + player.getName() + " turned off flying.");
                                 } else {
                                      sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.GREEN + "FBFly enabled.");
                                      player.setAllowFlight(true);
                                      loguj("Hrac " + player.getName() + " turned on flying.");
                                 }
                            } else {
                                          sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.RED + "Flying is disabled in this world!");
                            }
                       } else {
                                     sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.RED + "You are not a player.");
                       }
                  } else {
                                sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.RED + "You do not have permissions for this command!");
                                loguj("Hrac " + sender.getName() + " does not have permissions - fb.enable.self");
                  }
              } else {
                       // The permission for others is checked on its own, so a sender may hold it
                       // without the self permission.
                       if  (sender.hasPermission("fb.enable.others")) {
                            String senderName = sender.getName();
                            try { 
                                  // An unknown player name ends up in the catch below
                                  Player target = (getServer().getPlayer(args[0]));
                                  String targetName = target.getName();
                                  if  (target != null) {
                                       String world = target.getWorld().getName().toLowerCase();
                                       if  (svety.contains(world)) {
                                            if  (target.getAllowFlight()) {
                                                 sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.YELLOW + "You disabled flying for " + ChatColor.BLUE + targetName);
                                                 target.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.BLUE + senderName + ChatColor.YELLOW + " disabled flying for you.");
                                                 target.setAllowFlight(false);                        
                                                 loguj("Hrac " + senderName + " disabled flying for " + targetName);
                                            } else {
                                                      sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.GREEN + "You enabled flying for " + ChatColor.BLUE + targetName);
                                                      target.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.BLUE + senderName + ChatColor.GREEN + " enabled flying for you.");
                                                      target.setAllowFlight(true);
                                                      loguj("Hrac " + senderName + " enabled flying for " + targetName);
                                            }
                                       } else {
                                                 sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.RED + "Flying is disabled in this world!");
                                       }
                                  }
                            } catch(Exception e){
                                   // Any exception raised inside the try block ends up here, so
                                   // this message can appear for failures other than an unknown
                                   // name.
                                   sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.RED + "Hrac '" + args[0] + "' does not exist!");
                            }
                       } else {
                                 sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.RED + "You do not have permissions for this command!"); 
                                 loguj("Hrac " + sender.getName() + " does not have permissions - fb.enable.others");
                       }
              }
              return true;
          }
          if (command.getName().equalsIgnoreCase("fbreload"))
          {
          // Either operator status or the fb.reload permission is enough.
          if ((sender.isOp() || sender.hasPermission("fb.reload")))
          {
          // Rereads the file, so edits to the world list take effect without a restart.
          konfigurace();
          sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.GOLD + "Configuration reloaded!");
        }
          else
          {
          sender.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.RED + "You do not have permissions for this command!");
        }
          return true;
        }
        return false;
    }

    
    public void onEnable() {
         // Registers this class as its own listener, which is what makes onPlayerChangedWorld
         // receive events.
         this.getServer().getPluginManager().registerEvents(this, this);
         loguj("Starting FlyBenefits by examplemaker.");
         // Runs at enable time so svety is filled before the first command arrives.
         konfigurace();
    }

    public void onDisable() {
         loguj("Stopping...");
    }
    
    // Reloads the config, writes the default world list and reads the worlds where flying is allowed
    public void konfigurace()
    { 
    String[] defaultWorlds = {"world"};
    // Reloading first makes the next steps read the file on disk rather than the cached copy.
    reloadConfig();
    // Together with copyDefaults and saveConfig, this writes an "enabled" list holding "world"
    // into the file only when the key is missing, and keeps existing entries.
    getConfig().addDefault("enabled", Arrays.asList(defaultWorlds));
    getConfig().options().copyDefaults(true);
    saveConfig();
    svety = getConfig().getStringList("enabled");
    // Lower-casing every entry lets the lower-cased world names from the command handler match
    // regardless of the case used in the file.
    svety.replaceAll(String::toLowerCase);
    }
    
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerChangedWorld(final PlayerChangedWorldEvent e) {
         final Player player = e.getPlayer();
         // Players with fb.wignore or operator status keep flight. For everyone else flight is
         // removed on any world change, even when the new world is in svety.
         if (!player.hasPermission("fb.wignore") && !player.isOp()) {
         if (player.getAllowFlight()) {
           player.setAllowFlight(false);
           player.sendMessage(ChatColor.AQUA + "[FBFLY] " + ChatColor.YELLOW + "Flying disabled cause of entering another world.");
         }
      } 
   }
    
    public void loguj(String message) {
      // Builds a line of the form "[Name Version] message" from the plugin description and logs it
      // at INFO level.
      log.log(Level.INFO, "[" + getDescription().getName() + " " + getDescription().getVersion() + "] " + message);
   }
    
}
