/*
 * Runs the plugin under the stub Server by sending it console-style lines, then checks players'
 * flight flags, the written config.yml and the printed messages. JUnit creates a fresh temporary
 * folder for each test, and start builds a new Server there and joins four players: alex, carl and
 * wig in "world" and bob in "nether". Each player has a different set of permissions. play clears
 * the output buffer before sending its lines, so the text it returns holds only what those lines
 * printed. The Server constructor enables the plugin, so config.yml already exists when a test
 * begins.
 */
package me.oreo4005;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class FlyBenefitsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private Path config;

    @Before
    public void start() throws Exception {
        // sendMessage prints to System.out, so pointing System.out at this buffer is what lets
        // play capture messages.
        System.setOut(new PrintStream(out, true));
        server = new Server(folder.getRoot());
        // The Server gives the plugin a data folder named after it inside the root, so this path
        // assumes the plugin.yml name is FlyBenefits.
        config = folder.getRoot().toPath().resolve("FlyBenefits/config.yml");
        play("join alex world fb.enable.self fb.enable.others fb.reload", "join bob nether fb.enable.self", "join carl world",
                "join wig world fb.enable.self fb.wignore");
    }

    private String play(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.dispatch(line);
        }
        return out.toString();
    }

    private boolean flies(String name) { return server.getPlayer(name).getAllowFlight(); }

    @Test
    public void enablingWritesTheDefaultWorlds() throws Exception {
        assertEquals("enabled: [world]\n", Files.readString(config));
    }

    @Test
    public void flyTogglesOwnFlightOnlyInAListedWorldWithPermission() throws Exception {
        play("alex /fb", "alex /fbfly", "alex /fbf", "bob /fb", "carl /fb");
        assertTrue(flies("alex") && !flies("bob") && !flies("carl"));
        // A line starting with "/" comes from the console sender, which is not a player.
        assertTrue(play("/fb").contains("You are not a player."));
    }

    @Test
    public void flyNameTogglesAnotherPlayersFlightAndTellsBoth() throws Exception {
        // (?s) lets .* span line breaks, so this needs a message to alex followed later by one to
        // carl.
        assertTrue(play("alex /fb carl").matches("(?s)alex <- .*carl <- .*") && flies("carl"));
        assertTrue(play("alex /fb nobody").contains("'nobody' does not exist!"));
        // carl holds no permissions, so this must leave alex's flight off.
        play("carl /fb alex");
        assertFalse(flies("alex"));
    }

    @Test
    public void reloadTakesAnEditedConfigForAHolderOfItsPermission() throws Exception {
        Files.writeString(config, "enabled: [Nether]\n");
        // carl lacks fb.reload, so bob stays grounded; after alex reloads, the test expects
        // "Nether" to match bob's world "nether", so the match must ignore case.
        play("carl /fbreload", "bob /fb");
        assertFalse(flies("bob"));
        play("alex /fbreload", "bob /fb");
        assertTrue(flies("bob"));
    }

    @Test
    public void changingWorldTakesFlightExceptFromHoldersOfWignore() throws Exception {
        // goto fires the plugin's PlayerChangedWorldEvent handlers; only wig holds fb.wignore and
        // keeps flight.
        play("alex /fb", "wig /fb", "alex goto nether", "wig goto nether");
        assertTrue(!flies("alex") && flies("wig"));
    }
}
