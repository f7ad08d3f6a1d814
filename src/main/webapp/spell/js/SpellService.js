/*
 * SpellService.js: the words of the spell checkers (/spell/spell_checker.jsp and
 * /spell/all_spell_checker.jsp). The server's spelling service (/spell/service) tells the words
 * of a text that the chosen lexicon (SpellService.lexicon, a locale such as en_US) does not hold,
 * with their places and suggestions; a word the user added to the dictionary is known.
 */
var SpellService = new Object();
SpellService.lexicon = '';
SpellService.userWords = new Object();
SpellService.checked = null;

// The unknown words of text ({word, offset, suggestions}), asked of the server once per text.
SpellService.check = function (text)
{
    var key = SpellService.lexicon + '\n' + text;
    if (SpellService.checked == null || SpellService.checked.key != key)
    {
        var req = new XMLHttpRequest();
        req.open('POST', '/spell/service', false);
        req.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
        req.send('locale=' + encodeURIComponent(SpellService.lexicon) + '&text=' + encodeURIComponent(text));
        SpellService.checked = {key: key, words: req.status == 200 ? JSON.parse(req.responseText).words : []};
    }
    return SpellService.checked.words;
};

SpellService.addWord = function (word)
{
    SpellService.userWords[word.toLowerCase()] = true;
};

// The corrections the server suggested for word in the last text checked.
SpellService.suggest = function (word)
{
    var words = SpellService.checked == null ? [] : SpellService.checked.words;
    for (var i = 0; i < words.length; i++)
    {
        if (words[i].word == word)
        {
            return words[i].suggestions;
        }
    }
    return [];
};

// The first unknown word of text from position start, as {word, start}, or null.
SpellService.nextUnknown = function (text, start, ignored)
{
    var words = SpellService.check(text);
    for (var i = 0; i < words.length; i++)
    {
        var w = words[i].word.toLowerCase();
        if (words[i].offset >= start && !ignored[w] && !SpellService.userWords[w])
        {
            return {word: words[i].word, start: words[i].offset};
        }
    }
    return null;
};
