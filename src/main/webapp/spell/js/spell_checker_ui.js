/*
 * spell_checker_ui.js: the spell checker dialog (/spell/spell_checker.jsp), a popup of the
 * page whose text it checks: the field the page put in window.spellCheckField before it
 * opened the dialog, or every text field of window.spellCheckForm. It shows each unknown word (SpellService.js) in its text and the
 * words it may be; a change goes into the page's field at once.
 */
var SpellDialog = new Object();
SpellDialog.fields = [];
SpellDialog.field = 0;
SpellDialog.pos = 0;
SpellDialog.current = null;
SpellDialog.ignored = new Object();

// The fields to check, of the page that opened the dialog: its field, or the text fields of
// its form.
SpellDialog.getFields = function ()
{
    var page = window.opener;
    if (page == null)
    {
        return [];
    }
    if (page.spellCheckField)
    {
        return [page.spellCheckField];
    }
    var form = page.spellCheckForm;
    var fields = [];
    for (var i = 0; form != null && i < form.elements.length; i++)
    {
        var e = form.elements[i];
        if ((e.type == 'text' || e.type == 'textarea') && !e.readOnly && !e.disabled)
        {
            fields[fields.length] = e;
        }
    }
    return fields;
};

function BODY_onload()
{
    SpellDialog.fields = SpellDialog.getFields();
    SpellService.lexicon = document.getElementById('dictCtrl').value;
    SpellDialog.next();
}

// Shows the next unknown word, in the field checked or a later one; when there is none, the
// check is done and the dialog closes.
SpellDialog.next = function ()
{
    while (SpellDialog.field < SpellDialog.fields.length)
    {
        var text = SpellDialog.fields[SpellDialog.field].value;
        var found = SpellService.nextUnknown(text, SpellDialog.pos, SpellDialog.ignored);
        if (found != null)
        {
            SpellDialog.show(text, found);
            return;
        }
        SpellDialog.field++;
        SpellDialog.pos = 0;
    }
    alert('The spell check is complete.');
    window.close();
};

SpellDialog.show = function (text, found)
{
    SpellDialog.current = found;
    var editor = document.getElementById('editorCtrl');
    editor.value = text;
    editor.setSelectionRange(found.start, found.start + found.word.length);
    var list = document.getElementById('suggestionsCtrl');
    list.options.length = 0;
    var words = SpellService.suggest(found.word);
    for (var i = 0; i < words.length; i++)
    {
        list.options[i] = new Option(words[i], words[i], i == 0, i == 0);
    }
    document.getElementsByName('addToDictBtn')[0].disabled = false;
};

// Replaces the word shown by the chosen word (or the editor's text, when the user typed in it);
// with all, every same word of the fields.
SpellDialog.change = function (all)
{
    var list = document.getElementById('suggestionsCtrl');
    var word = SpellDialog.current.word;
    var field = SpellDialog.fields[SpellDialog.field];
    if (SpellDialog.edited)
    {
        field.value = document.getElementById('editorCtrl').value;
        SpellDialog.edited = false;
    }
    else if (list.selectedIndex >= 0)
    {
        var by = list.options[list.selectedIndex].value;
        if (all)
        {
            for (var i = 0; i < SpellDialog.fields.length; i++)
            {
                SpellDialog.fields[i].value = SpellDialog.fields[i].value.split(word).join(by);
            }
        }
        else
        {
            var text = field.value;
            field.value = text.substring(0, SpellDialog.current.start) + by + text.substring(SpellDialog.current.start + word.length);
        }
        SpellDialog.pos = SpellDialog.current.start + by.length;
    }
    SpellDialog.next();
};

function ignoreBtn_onclick()
{
    SpellDialog.pos = SpellDialog.current.start + SpellDialog.current.word.length;
    SpellDialog.next();
}

function ignoreAllBtn_onclick()
{
    SpellDialog.ignored[SpellDialog.current.word.toLowerCase()] = true;
    SpellDialog.next();
}

function addToDictBtn_onclick()
{
    SpellService.addWord(SpellDialog.current.word);
    SpellDialog.next();
}

function changeBtn_onclick()
{
    SpellDialog.change(false);
}

function changeAllBtn_onclick()
{
    SpellDialog.change(true);
}

function suggestionsCtrl_ondblclick()
{
    SpellDialog.change(false);
}

function suggestionsCtrl_onkeydown()
{
    if (window.event.keyCode == 13)
    {
        SpellDialog.change(false);
    }
}

// The user types in the editor: Change then takes its text.
function editorCtrl_onkeydown()
{
    SpellDialog.edited = true;
}

function editorCtrl_onpaste()
{
    SpellDialog.edited = true;
}

// Another lexicon: the check starts again.
function dictCtrl_onchange()
{
    SpellService.lexicon = document.getElementById('dictCtrl').value;
    SpellDialog.field = 0;
    SpellDialog.pos = 0;
    SpellDialog.next();
}

// The Options button stays disabled: the dialog has no options.
function options_onclick()
{
}

function cancel_onclick()
{
    window.close();
}

function BODY_onkeydown()
{
    if (window.event.keyCode == 27)
    {
        cancel_onclick();
    }
}

// Back to the page that opened the dialog.
function BODY_onunload()
{
    if (window.opener != null && !window.opener.closed)
    {
        window.opener.focus();
    }
}
