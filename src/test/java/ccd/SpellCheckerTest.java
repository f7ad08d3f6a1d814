/*
 * Tests the spell checker dialogs and the spelling service through the page helpers inherited from
 * PageTestSupport: the dialogs are fetched after signing in, and the service is posted to
 * directly.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The spell checker dialogs (/spell/spell_checker.jsp, /spell/all_spell_checker.jsp) and the
 * spelling service their script calls (/spell/service).
 */
public class SpellCheckerTest extends PageTestSupport {

    @Test
    public void dialogsOfferTheLexiconsTheRequestedFirst() throws Exception {
        signIn();
        String[] pages = {"/spell/spell_checker.jsp", "/spell/all_spell_checker.jsp"};
        for (int i = 0; i < pages.length; i++) {
            String page = get(pages[i] + "?localeCtrl=en_GB");
            int gb = page.indexOf("value=\"en_GB\">English (United Kingdom)</option>");
            int us = page.indexOf("value=\"en_US\">English (United States)</option>");
            // Both options must be found (indexOf gives -1 when absent), and the requested en_GB
            // option must come before en_US; the page text is part of the failure message.
            assertTrue(pages[i] + ": " + page, gb > 0 && us > gb);
            assertTrue(page.contains(message("SPELL_INFO_NOT_IN_DICTIONARY")));
        }
    }

    @Test
    public void serviceFlagsMisspeltWordsWithSuggestions() throws Exception {
        // Offsets are character indexes into the text: "The " puts "colour" at 4, and "The colour
        // of " puts "recieve" at 14; "don't" and "42" are not flagged.
        String answer = post("/spell/service", "locale", "en_US", "text", "The colour of recieve, don't 42.");
        assertEquals("{\"locale\":\"en_US\",\"words\":[{\"word\":\"colour\",\"offset\":4,\"suggestions\":[\"color\"]},"
                + "{\"word\":\"recieve\",\"offset\":14,\"suggestions\":[\"receive\",\"relieve\"]}]}", answer);
        answer = post("/spell/service", "locale", "en_GB", "text", "The colour");
        // The same word passes under en_GB, so the words array is empty.
        assertEquals("{\"locale\":\"en_GB\",\"words\":[]}", answer);
        // A locale with no lexicon is answered with status 404.
        post("/spell/service", "locale", "fr_FR", "text", "colour");
        assertEquals(404, lastStatus());
    }
}
