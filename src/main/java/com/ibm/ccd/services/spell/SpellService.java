package com.ibm.ccd.services.spell;

import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The spelling service the spell checker dialog's script calls (/spell/service, GET or POST):
 * it checks the words of text against the lexicon of locale ("en_US") and answers, as JSON,
 * each word not in it with its place in the text and the suggested corrections:
 * {"locale":"en_US","words":[{"word":"teh","offset":4,"suggestions":["the",...]}]}.
 * The lexicons are those named by the setting spell_lexicons.
 */
public class SpellService extends HttpServlet {

    /** The URL the launcher serves the service at. */
    public static final String URL = "/spell/service";

    /** A word: letters, with apostrophes between them ("don't"). */
    private static final Pattern WORD = Pattern.compile("\\p{L}+(?:['\u2019]\\p{L}+)*");

    private static List lexicons;

    /** The lexicons (CCDLexicon), in the order of the setting spell_lexicons, read on first use. */
    public static synchronized List getLexiconList() {
        if (lexicons == null) {
            ArrayList list = new ArrayList();
            List names = StringUtils.split(Configuration.getValue("spell_lexicons", "en_US"), ", ");
            for (int i = 0; i < names.size(); i++) {
                try {
                    list.add(new CCDLexicon((String) names.get(i)));
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read the lexicon " + names.get(i) + ": " + e.getMessage());
                }
            }
            lexicons = list;
        }
        return lexicons;
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        request.setCharacterEncoding("UTF-8");
        String locale = StringUtils.checkString(request.getParameter("locale"));
        CCDLexicon lexicon = null;
        List list = getLexiconList();
        for (int i = 0; i < list.size(); i++) {
            if (((CCDLexicon) list.get(i)).getLocale().toString().equals(locale)) {
                lexicon = (CCDLexicon) list.get(i);
            }
        }
        if (lexicon == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No lexicon " + locale);
            return;
        }
        StringBuffer json = new StringBuffer("{\"locale\":\"").append(locale).append("\",\"words\":[");
        Matcher words = WORD.matcher(StringUtils.checkString(request.getParameter("text")));
        boolean first = true;
        while (words.find()) {
            String word = words.group();
            if (!lexicon.isMisspelled(word)) {
                continue;
            }
            json.append(first ? "" : ",").append("{\"word\":\"").append(word).append("\",\"offset\":")
                .append(words.start()).append(",\"suggestions\":[");
            List suggestions = lexicon.getSuggestions(word);
            for (int i = 0; i < suggestions.size(); i++) {
                json.append(i == 0 ? "\"" : ",\"").append(suggestions.get(i)).append('"');
            }
            json.append("]}");
            first = false;
        }
        json.append("]}");
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().print(json);
    }
}
