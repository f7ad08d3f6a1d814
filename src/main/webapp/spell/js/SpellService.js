/*
 * SpellService.js: the words of the spell checkers (/spell/spell_checker.jsp and
 * /spell/all_spell_checker.jsp). A word is known when the chosen lexicon holds it
 * (SpellService.lexicons[name]: the words of a lexicon, in lower case, as the server gives
 * them), when the user added it to the dictionary, or when it has no letters. A lexicon without
 * words knows every word.
 */
var SpellService = new Object();
SpellService.lexicons = new Object();
SpellService.lexicon = '';
SpellService.userWords = new Object();

SpellService.isKnown = function (word)
{
    var w = word.toLowerCase();
    var words = SpellService.lexicons[SpellService.lexicon];
    return words == null || words.length == 0 || SpellService.userWords[w] || !/[a-z]/.test(w)
           || SpellService.indexOf(words, w) >= 0;
};

SpellService.indexOf = function (words, w)
{
    for (var i = 0; i < words.length; i++)
    {
        if (words[i] == w)
        {
            return i;
        }
    }
    return -1;
};

SpellService.addWord = function (word)
{
    SpellService.userWords[word.toLowerCase()] = true;
};

// The words of the lexicon that differ from word by one letter left out, added, changed or two
// letters swapped.
SpellService.suggest = function (word)
{
    var words = SpellService.lexicons[SpellService.lexicon] || [];
    var w = word.toLowerCase();
    var found = [];
    for (var i = 0; i < words.length; i++)
    {
        if (SpellService.isNear(w, words[i]))
        {
            found[found.length] = words[i];
        }
    }
    return found;
};

SpellService.isNear = function (a, b)
{
    if (Math.abs(a.length - b.length) > 1)
    {
        return false;
    }
    var i = 0;
    while (i < a.length && i < b.length && a.charAt(i) == b.charAt(i))
    {
        i++;
    }
    return a.substring(i + 1) == b.substring(i + 1) || a.substring(i + 1) == b.substring(i) || a.substring(i) == b.substring(i + 1)
           || a.charAt(i) == b.charAt(i + 1) && a.charAt(i + 1) == b.charAt(i) && a.substring(i + 2) == b.substring(i + 2);
};

// The first unknown word of text from position start, as {word, start}, or null.
SpellService.nextUnknown = function (text, start, ignored)
{
    var re = /[A-Za-z\u00C0-\u024F']+/g;
    re.lastIndex = start;
    var m;
    while ((m = re.exec(text)) != null)
    {
        if (!ignored[m[0].toLowerCase()] && !SpellService.isKnown(m[0]))
        {
            return {word: m[0], start: m.index};
        }
    }
    return null;
};
