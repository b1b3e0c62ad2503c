// Stand-in for the Bukkit API.: the console, and the base of a player.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions;

    public CommandSender(String name, boolean op, Set<String> permissions) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    public void sendMessage(String message) { System.out.println(name + " <- " + message); }

    public boolean hasPermission(String permission) { return op || permissions.contains(permission); }

    public boolean isOp() { return op; }

    public String getName() { return name; }
}
