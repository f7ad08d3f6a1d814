package com.ibm.ccd.console.interfaces;

import java.io.IOException;

/**
 * A console: a page's listing of objects that writes itself to the page's writer. The page calls
 * startTableForm, display and endTableForm in this order, so the hidden fields it writes between
 * display and endTableForm are posted with the table's form. After its buttons it writes the
 * reload form: a form named reload_table_form posting back to the page, with a field doit that
 * the page's scripts set before they submit it (displayReloadForm writes it whole;
 * startReloadForm and endReloadForm open and close it around fields of the page's own).
 */
public interface IConsole
{
    /** Opens the table's form. */
    void startTableForm() throws IOException;

    /** Opens the table's form; withRequestParameters true carries the request's parameters too. */
    void startTableForm(boolean withRequestParameters) throws IOException;

    /** Writes the listing. */
    void display() throws IOException;

    /** Closes the table's form. */
    void endTableForm() throws IOException;

    /** Writes the reload form with its doit field. */
    void displayReloadForm() throws IOException;

    /** Opens the reload form and writes its doit field. */
    void startReloadForm() throws IOException;

    /** Closes the reload form. */
    void endReloadForm() throws IOException;

    /** The number of objects listed. */
    int getTotalRows();

    /** The console's title, e.g. for the back link to it. */
    String getTitle();

    /** The hidden fields (HTML) that bring the console back as it is, for BackLink.addNewLink. */
    String getBackLinkParameters();
}
