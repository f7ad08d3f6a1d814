package com.ibm.ccd.common.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Makes the result of a query (IQuery.execute) from its rows.
 */
public interface IProcessor {

    Object process(ResultSet rs) throws SQLException;
}
