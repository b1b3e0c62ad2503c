// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private World world;
    private boolean allowFlight;

    public Player(String name, World world, List<String> permissions) {
        super(name, permissions);
        this.world = world;
    }

    public World getWorld() { return world; }

    public void setWorld(World world) { this.world = world; }

    public boolean getAllowFlight() { return allowFlight; }

    /**
     * Only stores the flag; Bukkit also stops flight when disabling.
     */
    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
}
