/*
 * Runs the plug-in end to end. Each test starts the server, drives joins, commands or the Vault
 * economy, then checks the printed text and reads the simplecon table of a local MySQL database
 * directly. clean deletes config.yml, messages.yml and the table before every test, so each enable
 * has to recreate them.
 */
package garvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GarvaToTest {

    private static final String MONEY = "SELECT money FROM simplecon WHERE nick = ?";
    private static final String ROWS = "SELECT COUNT(*) FROM simplecon WHERE nick = ?";

    @BeforeEach
    void clean() throws Exception {
        Files.deleteIfExists(Path.of("plugins/GarvaTo/config.yml"));
        Files.deleteIfExists(Path.of("plugins/GarvaTo/messages.yml"));
        query("DROP TABLE IF EXISTS simplecon", null);
    }

    /**
     * With nick null, runs sql as an update and returns its count. Otherwise it binds nick to the
     * single placeholder and returns column 1 of the first row. For ROWS that is the count; MONEY
     * needs the nick to have a row.
     */
    private static int query(String sql, String nick) throws Exception {
        try (Connection db = DriverManager.getConnection("jdbc:mysql://localhost:3306/garvato", "garvato", "garvato")) {
            PreparedStatement stmt = db.prepareStatement(sql);
            if (nick == null) {
                return stmt.executeUpdate();
            }
            stmt.setString(1, nick);
            ResultSet result = stmt.executeQuery();
            result.next();
            return result.getInt(1);
        }
    }

    /**
     * Starts the stand-in server, types these console lines and returns what it printed.
     */
    private static String console(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Server.main reads these lines only until a stop line or the end of input.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Server.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    void enablesAndStopClosesTheConnection() throws Exception {
        // join Zed follows stop, so it is never read, and Zed's zero row count proves that. The
        // closed connection shows that stopping disabled the plug-in.
        String printed = console("money Bob", "clearmoney Bob", "withmoney Bob", "addmoney", "stop", "join Zed");

        assertTrue(((GarvaTo) Bukkit.getPluginManager().getPlugin("GarvaTo")).connection.isClosed());
        assertEquals(0, query(ROWS, "Zed"));
        // Bob never joined, so each of the three one-name commands is expected to print just its
        // usage, in order.
        assertTrue(printed.contains("/money <player>\n/clearmoney <player>\n/withmoney <player>\n"));
        assertTrue(printed.contains("Wrong arguments.\n/addmoney <player> <amount>"));
        Path config = Path.of("plugins/GarvaTo/config.yml");
        // Swapping 3306 for 1 relies on the first run having written the default config.yml. The
        // next start is expected to print the not-found text and the usage.
        Files.writeString(config, Files.readString(config).replace("3306", "1"));
        assertTrue(console("money").contains("not found!\n/money <player>"));
    }

    @Test
    void joinMakesOneAccount() throws Exception {
        console("join Alice", "join Alice");

        assertEquals(1, query(ROWS, "Alice"));
        // 36 is the length of UUID.toString(), so the stored uuid is a full dashed UUID.
        assertEquals(1, query(ROWS + " AND money = 0 AND CHAR_LENGTH(uuid) = 36", "Alice"));
    }

    @Test
    void commandsChangeTheBalanceOrRefuse() throws Exception {
        // Bob holds the two permissions listed after his name and Cid holds none. The console
        // sender passes every permission check, so its addmoney lines all count.
        String printed = console("join Bob simplemmo.getcoins simplemmo.clearcoins", "join Cid", "addmoney Bob 25",
                "addmoney Bob 5", "as Bob money Bob", "as Bob withmoney Bob", "as Bob money Bob", "addmoney Bob 7",
                "as Bob clearmoney Bob", "addmoney Cid 9", "as Cid addmoney Cid 5", "as Cid clearmoney Cid", "as Bob money");

        // 25 + 5 gives 30, and the [Bob] prefix marks a message delivered to Bob.
        assertTrue(printed.contains("[Bob] \u00a76[GarvaTo] \u00a7aBob has 30 coins."));
        assertTrue(printed.contains("Bob has 0 coins.") && printed.contains("The balance of Bob is now 0."));
        assertEquals(0, query(MONEY, "Bob"));
        // Only the two refusals and the wrong number of arguments send the usage.
        assertTrue(printed.endsWith("Wrong arguments.\n[Bob] /money <player>\n"));
        // The output ends in a newline after the last match, so split keeps every part: 4 parts
        // mean 3 usages and 3 parts mean 2 no-permission messages.
        assertEquals(4, printed.split("<player>").length);
        assertEquals(3, printed.split("\u00a76\\[GarvaTo\\] \u00a7cYou have no permission").length);
        // Cid's own addmoney and clearmoney are refused, so only the console's 9 remains.
        assertEquals(9, query(MONEY, "Cid"));
    }

    @Test
    void editedConfigIsKeptAndCapsAddMoney() throws Exception {
        // This empty run only starts and stops the server, so that config.yml exists to be edited.
        console();
        Path config = Path.of("plugins/GarvaTo/config.yml");
        Files.writeString(config, Files.readString(config).replace("max-money: 1000000", "max-money: 50"));
        // After the edit survives this start, 30 + 30 against a cap of 50 is expected to warn and
        // leave exactly 50.
        String printed = console("join Bob", "addmoney Bob 30", "addmoney Bob 30");

        assertTrue(printed.contains("30 coins would take Bob over the maximum"));
        assertEquals(50, query(MONEY, "Bob"));
    }

    @Test
    void economyChangesTheTableAndRefusesWhatItCannotCover() throws Exception {
        // Built directly rather than through main, so no console is read and the plug-in stays
        // enabled until stop.
        Server server = new Server();
        server.dispatch("join", "Eve");
        Economy economy = Bukkit.getServicesManager().getRegistration(Economy.class).getProvider();

        assertSame(((GarvaTo) Bukkit.getPluginManager().getPlugin("GarvaTo")).getEconomy(), economy);
        assertTrue(economy.depositPlayer("Eve", 100).transactionSuccess());
        // A deposit of 100 and a withdrawal of 30 leave 70; withdrawing 71 more would give -1 and
        // must fail.
        assertEquals(70, economy.withdrawPlayer("Eve", 30).balance);
        assertFalse(economy.withdrawPlayer("Eve", 71).transactionSuccess());
        assertFalse(economy.depositPlayer("Nobody", 5).transactionSuccess());
        assertTrue(economy.has("Eve", 70) && !economy.has("Eve", 71) && !economy.hasAccount("Nobody"));
        server.stop();

        // Read after stop to show that the balance reached the table and that the failed deposit
        // created no row for Nobody.
        assertEquals(70, query(MONEY, "Eve"));
        assertEquals(0, query(ROWS, "Nobody"));
    }
}
