// Stand-in for the Bukkit API: the console, and the base of a player; "op" among the permissions makes an operator.
package org.bukkit.command;

import java.util.List;

public class CommandSender {
    private final String name;
    private final List<String> permissions;

    public CommandSender(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    /**
     * Prints to stdout instead of chat.
     */
    public void sendMessage(String message) { System.out.println(name + " <- " + message); }

    public boolean hasPermission(String permission) { return isOp() || permissions.contains(permission); }

    public boolean isOp() { return permissions.contains("op"); }

    public String getName() { return name; }
}
