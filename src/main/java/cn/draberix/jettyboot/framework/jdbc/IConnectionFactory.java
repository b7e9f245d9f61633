/*
 * Supplies JDBC connections; failures to obtain one surface as SQLException.
 */
package cn.draberix.jettyboot.framework.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

public interface IConnectionFactory {

    Connection getConnection() throws SQLException;
}
