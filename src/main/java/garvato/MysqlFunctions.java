package garvato;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * All queries read plugin.connection at call time, so they use whatever onEnable stored. Any
 * SQLException is printed and then swallowed, except in getMoney.
 */
public class MysqlFunctions {

    private GarvaTo plugin;
    public MysqlFunctions(GarvaTo plugin) { this.plugin = plugin; }

    public void tableExist(){

        Connection connection = this.plugin.connection;
        if (connection == null) { return; }

        // IF NOT EXISTS lets this run on every start and leaves an existing table and its rows
        // untouched.
        String sql = "CREATE TABLE IF NOT EXISTS simplecon(uuid varchar(40), nick varchar(32), money INT);";

        try (PreparedStatement stmt = connection.prepareStatement(sql)) {
            stmt.executeUpdate();

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a row without checking hasAccount first.
     */
    public void InsertNewPlayer(String uuid, String nick, int money){

        Connection connection = this.plugin.connection;

        String sql = "INSERT INTO simplecon(uuid, nick, money) VALUES (?,?,?);";
        try (PreparedStatement stmt = connection.prepareStatement(sql)) {

            stmt.setString(1, uuid);
            stmt.setString(2, nick);
            stmt.setInt(3, money);
            stmt.executeUpdate();

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the first row that matches the nick is read. No such nick returns 0, and a failed query
     * throws, so that no caller takes it for an empty balance.
     */
    public int getMoney(String nick) {
        Connection connection = this.plugin.connection;

        String sql = "SELECT * From simplecon WHERE (nick = ?);";
        try (PreparedStatement stmt = connection.prepareStatement(sql)) {

            stmt.setString(1, nick);
            ResultSet result = stmt.executeQuery();

            if (result.next()) {
                return result.getInt("money"); } else {
                return 0; }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A nick with no row makes the UPDATE match nothing, so no account is created. The double is
     * bound into an INT column and the database converts it.
     */
    public void setMoney(String nick, double money) {
        Connection connection = this.plugin.connection;

        String sql = "UPDATE simplecon SET money=? WHERE (nick = ?);";
        try (PreparedStatement stmt = connection.prepareStatement(sql)) {

            stmt.setDouble(1, money);
            stmt.setString(2, nick);
            stmt.executeUpdate();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed query also returns false, so an error looks the same as a missing account.
     */
    public boolean hasAccount(String nick) {

        Connection connection = this.plugin.connection;

        String sql = "SELECT COUNT(1) FROM simplecon WHERE (nick = ?);";
        try (PreparedStatement stmt = connection.prepareStatement(sql)) {

            stmt.setString(1, nick);
            ResultSet result = stmt.executeQuery();

            // COUNT always yields one row, so the count itself decides
            if (result.next()) {
                return result.getInt(1) > 0;
            } else {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
