package bin.Main;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import standin.Server;

public class QuickBinderTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        server = new Server("target/classes", plugins.getRoot());
        server.line("op Steve");
    }

    /**
     * The buffer is cleared first, so the expected text must come from these lines alone and not
     * from earlier steps.
     */
    private void says(String expected, String... lines) {
        out.reset();
        for (String line : lines) {
            server.line(line);
        }
        assertThat(out.toString(), containsString(expected));
    }

    @Test
    public void savesDefaultsAndKeepsBindsAcrossRestart() throws Exception {
        // onEnable has already written the default keys to disk before any command runs.
        assertThat(Files.readString(plugins.getRoot().toPath().resolve("QuickBinder/config.yml")), containsString("Messages: ''"));
        says("created", "Steve: /qb command /h /qb", "Steve: /qb message brb be right back");
        // stop() saves the config, and start() builds a new server over the same folder, so the
        // binds below can only come from the file.
        server.stop();
        start();
        says("show you all", "Steve: /h");
        says("<Steve> be right back", "Steve: brb");
    }

    @Test
    public void help() {
        says("show you all", "Steve: /qb");
    }

    @Test
    public void consoleAndPlayersWithoutPermissionAreRefused() {
        says("You must be a player", "qb");
        for (String command : new String[] {"/qb", "/qb item x", "/qb command /a /b", "/qb message a b"}) {
            says("You don't have permissions", "Alex: " + command);
        }
    }

    @Test
    public void bindItem() {
        says("bind item(s)", "Steve: /qb item");
        says("have the command/message", "Steve holds STICK &bWand", "Steve: /qb item hi");
        says("deleted", "Steve: /qb item 0");
        says("haven't been binded", "Steve: /qb item 0");
    }

    @Test
    public void itemMustBeNamed() {
        says("Take an item", "Steve: /qb item hi");
        says("Item Meta", "Steve holds PAPER", "Steve: /qb item hi");
        // Meta without a display name passes the meta check and fails only the name check.
        server.player("Steve").setItemInHand(new ItemStack(Material.STICK, new ItemMeta(null)));
        says("Display Name", "Steve: /qb item hi");
    }

    @Test
    public void useBoundItem() {
        // The bound "&aHi there" was turned into a colour code when stored, so the click makes
        // Steve say the coloured text.
        says("<Steve> \u00a7aHi there", "Steve holds STICK Wand", "Steve: /qb item &aHi there", "Steve clicks");
        // Binding the same name again replaces the text, and a text that starts with a slash runs
        // as a command on click.
        says("show you all", "Steve: /qb item /qb", "Steve clicks");
    }

    @Test
    public void bindShortCommand() {
        says("bind a command", "Steve: /qb command /m");
        says("created", "Steve: /qb command /m /qb message");
        says("deleted", "Steve: /qb command /m 0");
        says("command doesn't", "Steve: /qb command /m 0");
    }

    @Test
    public void useShortCommandWithMoreWords() {
        // "/m" expands to "/qb message", and the remaining words follow, which creates the message
        // bind brb.
        says("Short message has been created", "Steve: /qb command /m /qb message", "Steve: /m brb be right back");
        // The expansion gives "/qb message go /m", and its long part starts with '/', so it is
        // refused.
        says("Long type must be a message", "Steve: /m go /m");
    }

    @Test
    public void shortAndLongPartsAreChecked() {
        says("Short type must be a command", "Steve: /qb command m /x");
        says("Long type must be a command", "Steve: /qb command /m x");
        says("Short type must be a message", "Steve: /qb message /b x");
        says("Long type must be a message", "Steve: /qb message b /x");
    }

    @Test
    public void bindShortMessage() {
        says("bind a lable", "Steve: /qb message brb");
        says("created", "Steve: /qb message brb be right back");
        says("deleted", "Steve: /qb message brb 0");
        says("message doesn't", "Steve: /qb message brb 0");
    }

    @Test
    public void useShortMessage() {
        says("<Steve> be right back", "Steve: /qb message brb be right back", "Steve: brb");
        // A line with no bind reaches chat unchanged.
        says("<Steve> hello", "Steve: hello");
    }
}
