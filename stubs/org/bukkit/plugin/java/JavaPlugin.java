// Stand-in for the Bukkit API: a plugin, handed its server, description and data folder.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    public void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public Server getServer() { return server; }

    public PluginDescriptionFile getDescription() { return description; }

    /**
     * Null until reloadConfig runs, whereas Bukkit loads config.yml on the first getConfig.
     */
    public FileConfiguration getConfig() { return config; }

    public void reloadConfig() { config = new FileConfiguration(configFile); }

    public void saveConfig() { getConfig().save(); }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
