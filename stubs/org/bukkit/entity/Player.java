// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private World world;
    private boolean allowFlight;

    public Player(String name, World world, boolean op, Set<String> permissions) {
        super(name, op, permissions);
        this.world = world;
    }

    public World getWorld() { return world; }

    public void setWorld(World world) { this.world = world; }

    public boolean getAllowFlight() { return allowFlight; }

    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
}
