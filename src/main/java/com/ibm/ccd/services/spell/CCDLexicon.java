package com.ibm.ccd.services.spell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import morfologik.fsa.builders.FSABuilder;
import morfologik.speller.Speller;
import morfologik.stemming.Dictionary;
import morfologik.stemming.DictionaryMetadataBuilder;
import morfologik.stemming.EncoderType;

/**
 * The dictionary of one language: the words of the word list spell/&lt;locale&gt;.txt on the class
 * path (UTF-8, a word a line), checked and corrected by a speller over an automaton of them. A
 * word is also known in lower case where it starts a sentence, and numbers pass.
 */
public class CCDLexicon {

    /** The most suggestions given for a word. */
    private static final int MAX_SUGGESTIONS = 10;

    private final Locale locale;
    private final Speller speller;

    /** The lexicon of the word list of the locale ("en_US"). */
    CCDLexicon(String locale) throws IOException {
        String[] parts = locale.split("_");
        this.locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "");
        InputStream in = CCDLexicon.class.getResourceAsStream("/spell/" + locale + ".txt");
        if (in == null) {
            throw new IOException("No word list spell/" + locale + ".txt");
        }
        ArrayList words = new ArrayList();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    words.add(line.trim().getBytes("UTF-8"));
                }
            }
        } finally {
            reader.close();
        }
        Collections.sort(words, FSABuilder.LEXICAL_ORDERING);
        FSABuilder builder = new FSABuilder();
        byte[] previous = null;
        for (int i = 0; i < words.size(); i++) {
            byte[] word = (byte[]) words.get(i);
            if (previous == null || FSABuilder.LEXICAL_ORDERING.compare(previous, word) != 0) {
                builder.add(word, 0, word.length);
            }
            previous = word;
        }
        speller = new Speller(new Dictionary(builder.complete(), new DictionaryMetadataBuilder().separator('+')
                .encoding("UTF-8").encoder(EncoderType.NONE).locale(this.locale).convertCase().ignoreNumbers()
                .ignorePunctuation().build()));
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isMisspelled(String word) {
        synchronized (speller) {
            return speller.isMisspelled(word);
        }
    }

    /** The words of the lexicon closest to the word, the closest first. */
    public List getSuggestions(String word) {
        List suggestions;
        synchronized (speller) {
            suggestions = speller.findReplacements(word);
        }
        return suggestions.size() > MAX_SUGGESTIONS ? suggestions.subList(0, MAX_SUGGESTIONS) : suggestions;
    }
}
