/*
 * tools.js: the helpers that the shared page header, the footers, the frame page and the pages'
 * own scripts call: popups, frames, the checks of the forms' fields, lists in form fields and
 * the buttons of a few pages that load no script of their own. Loaded by every page that
 * includes the shared header (and by the error and frame pages).
 */

// The header keeps its session timer in a hidden frame and a form posted to /blank.jsp
// when the browser can target a form at a frame (IE4 and later, or any W3C DOM browser);
// otherwise it falls back to a small popup window.
var IE4 = (document.all || document.getElementById) ? true : false;

// Stamps the time of this page load on the top window, so that every frame and popup of the
// application measures the session timeout from the last request any of them made.
function setLastPostTime()
{
    var now = (new Date()).valueOf();
    try
    {
        top.lastPostTime = now;
    }
    catch (e)
    {
        window.lastPostTime = now;
    }
}

// Returns the time (ms) of the last request made by this application window.
function getLastPostTime()
{
    var t = null;
    try
    {
        t = top.lastPostTime;
    }
    catch (e)
    {
        t = window.lastPostTime;
    }
    if (t == null)
    {
        t = (new Date()).valueOf();
    }
    return t;
}

// Opens url in a new resizable popup window of h x w pixels at (x, y), centred on the screen
// when no position is given, and returns the window.
function openTrigoPopupWin(url, h, w, y, x)
{
    if (!h) h = 600;
    if (!w) w = 800;
    if (y == null) y = (screen.availHeight) ? (screen.availHeight - h) / 2 : 0;
    if (x == null) x = (screen.availWidth) ? (screen.availWidth - w) / 2 : 0;
    var settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x +
                   ',resizable=yes,scrollbars=yes,status=yes';
    var win = window.open(url, '', settings);
    if (win != null)
    {
        win.focus();
    }
    return win;
}

// Body onload of the shared header: gives the page's cool buttons their behaviour, and its
// hidden fields pageId and pageStr their names as ids, by which the main page's About This Page
// (showPageInfo) reads them.
function doInitialStuff()
{
    if (typeof initCoolButtons == 'function')
    {
        initCoolButtons(document);
    }
    var names = ['pageId', 'pageStr'];
    for (var i = 0; i < names.length; i++)
    {
        var field = document.getElementsByName(names[i])[0];
        if (field != null && document.getElementById(names[i]) == null)
        {
            field.id = names[i];
        }
    }
}

// Returns the window of the frame called name, searched from the top window down through
// every frame and iframe, or null when no such frame is open.
function getFrame(name)
{
    return findFrameIn(top, name);
}

function findFrameIn(win, name)
{
    var i, found;
    for (i = 0; i < win.frames.length; i++)
    {
        try
        {
            if (win.frames[i].name == name)
            {
                return win.frames[i];
            }
            found = findFrameIn(win.frames[i], name);
            if (found != null)
            {
                return found;
            }
        }
        catch (e)
        {
            // a frame of another origin: not one of ours
        }
    }
    return null;
}

// XmlHttp.create() gives a request object. The frame page calls it the MSXML way
// (server.Open(method, url, async); server.send()), so Open is kept as a name for open.
var XmlHttp = new Object();
XmlHttp.create = function ()
{
    var req = new XMLHttpRequest();
    req.Open = req.open;
    return req;
};

// Shows the messages a form's check function gathered (one per line) before it refuses to post.
function showFormError(s)
{
    alert(s);
}

// Shows the message of an action the page refuses.
function showError(s)
{
    alert(s);
}

// The checked button of a radio group (one button or a list of them), or null.
function get_selected_radio(radio)
{
    if (radio == null)
    {
        return null;
    }
    if (radio.length == null)
    {
        return radio.checked ? radio : null;
    }
    for (var i = 0; i < radio.length; i++)
    {
        if (radio[i].checked)
        {
            return radio[i];
        }
    }
    return null;
}

// The selected option of a select (its value and text), or null when none is selected.
function getSelectedValue(select)
{
    return select.selectedIndex < 0 ? null : select.options[select.selectedIndex];
}

// The checks of the forms' fields: each returns '' when the field keeps its rule, else the
// message of the field named label, ending in a new line, so a form adds them up.

// A value is required; a page of a company whose input method needs more characters than
// the field keeps sets ignoreLengthCheck, else the value must fit the field's maxlength.
function checkText(field, label)
{
    var value = trimSpaces(field.value);
    if (value == '')
    {
        return label + ': a value is required.\n';
    }
    if (!(typeof ignoreLengthCheck != 'undefined' && ignoreLengthCheck) && field.maxLength > 0 && value.length > field.maxLength)
    {
        return label + ': the value must not be longer than ' + field.maxLength + ' characters.\n';
    }
    return '';
}

// A value is required that has none of the characters of invalidChars (shown as shownChars).
function checkInvalidString(field, label, invalidChars, shownChars)
{
    var s = checkText(field, label);
    if (s != '' || !invalidChars)
    {
        return s;
    }
    for (var i = 0; i < invalidChars.length; i++)
    {
        if (field.value.indexOf(invalidChars.charAt(i)) >= 0)
        {
            return label + ': the value must not contain any of ' + (shownChars ? shownChars : invalidChars) + '\n';
        }
    }
    return '';
}

// The field name of form, when it has a value, holds a date: numbers of day, month and year
// (in the user's order) with an optional time, or a date the browser reads.
function checkDate(form, name, format, label)
{
    var value = trimSpaces(form[name].value);
    if (value == '' || /^\d{1,4}[-\/.]\d{1,2}[-\/.]\d{1,4}( +\d{1,2}:\d{2}(:\d{2})?( *[AaPp][Mm])?)?$/.test(value)
            || !isNaN(Date.parse(value)))
    {
        return '';
    }
    return label + ': ' + value + ' is not a date.\n';
}

// As checkDate, and a date is required.
function checkNonEmptyDate(form, name, format, label)
{
    if (trimSpaces(form[name].value) == '')
    {
        return label + ': a date is required.\n';
    }
    return checkDate(form, name, format, label);
}

// At least one of the check boxes is checked; else shows msg and returns false.
function checkAtLeastOneCheckBoxIsCheckedOrPopError(checkboxes, msg)
{
    if (checkboxes != null && required_checkbox_validator(checkboxes, msg) == '')
    {
        return true;
    }
    showError(msg);
    return false;
}

// '' when one of the check boxes (one box or a list of them) is checked, else msg and a new line.
function required_checkbox_validator(checkboxes, msg)
{
    var length = getLength(checkboxes);
    for (var i = 0; i < length; i++)
    {
        if (getObject(checkboxes, length, i).checked)
        {
            return '';
        }
    }
    return msg + '\n';
}

// The number of fields of a name: a form gives a list for several and the field for one.
function getLength(fields)
{
    return fields.length == null ? 1 : fields.length;
}

// The field i of the length fields of a name.
function getObject(fields, length, i)
{
    return fields.length == null ? fields : fields[i];
}

// s without the blanks at its start and end.
function trimSpaces(s)
{
    return s == null ? s : String(s).replace(/^\s+|\s+$/g, '');
}

// s with &, <, >, " and ' written as HTML entities, so it shows as text.
function escapeForHtml(s)
{
    return String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;')
                    .replace(/"/g, '&quot;').replace(/'/g, '&#39;');
}

// The message pattern with {0}, {1} ... replaced by args[0], args[1] ...
function formatMessage(pattern, args)
{
    return String(pattern).replace(/\{(\d+)\}/g, function (all, i)
    {
        return args != null && args[i] != null ? args[i] : all;
    });
}

// The |-delimited list with value added, unless it holds it.
function addToDelimited(list, value)
{
    if (list == null || list == '')
    {
        return '' + value;
    }
    return ('|' + list + '|').indexOf('|' + value + '|') >= 0 ? list : list + '|' + value;
}

// The |-delimited list without value.
function deleteFromDelimited(list, value)
{
    var parts = list == null || list == '' ? [] : list.split('|');
    var kept = [];
    for (var i = 0; i < parts.length; i++)
    {
        if (parts[i] != '' + value)
        {
            kept[kept.length] = parts[i];
        }
    }
    return kept.join('|');
}

// A value as it stands in a back link: the back link's query is packed (URL-encoded) once
// more, so a value of its query is encoded twice.
function encodeForBackLink(s)
{
    return encodeURIComponent(encodeURIComponent(s));
}

// Puts the cursor in the first field of the form that is shown.
function gotoFirstNonHiddenElement(form)
{
    for (var i = 0; form != null && i < form.elements.length; i++)
    {
        var e = form.elements[i];
        if (e.type != 'hidden' && !e.disabled && e.offsetWidth > 0 && e.focus)
        {
            e.focus();
            return;
        }
    }
}

// The context menu of the pages' text: the browser's own, with cut, copy and paste.
function showCopyPasteContextMenu()
{
    return true;
}

// The default check of a form posted with the Enter key; a page that fills fields before its
// form posts defines its own.
function setupForSubmit()
{
    return true;
}

// The buttons of the schedule run pages: each shows another page of the same run.
function submit_schedule_run_info(jobId, schId, schIndex)
{
    goToScheduleRun('schedule_run_info', jobId, schId, schIndex);
}

function submit_schedule_run_debug_info(jobId, schId, schIndex)
{
    goToScheduleRun('schedule_run_debug_info', jobId, schId, schIndex);
}

function submit_schedule_run_perf_info(jobId, schId, schIndex)
{
    goToScheduleRun('schedule_run_perf_info', jobId, schId, schIndex);
}

function submit_schedule_run_progress_info(jobId, schId, schIndex)
{
    goToScheduleRun('schedule_run_progress_info', jobId, schId, schIndex);
}

function goToScheduleRun(page, jobId, schId, schIndex)
{
    window.location.href = '/ccd_scheduler/' + page + '.jsp?job_id=' + encodeURIComponent(jobId)
                           + '&sch_id=' + encodeURIComponent(schId) + '&sch_index=' + encodeURIComponent(schIndex);
}

// The buttons of the schedule popup: the job's details, and its runs.
function submit_job_detail_form(jobId)
{
    window.location.href = '/ccd_scheduler/job_details.jsp?job_id=' + encodeURIComponent(jobId);
}

function submit_job_run_form(jobId)
{
    window.location.href = '/ccd_scheduler/schedule_status.jsp?job_id=' + encodeURIComponent(jobId);
}

// The collaboration area setup's button of its container: the console of the chosen catalog.
function edit_ctg()
{
    var option = getSelectedValue(document.col_area_edit.col_area_container);
    if (option != null)
    {
        window.location.href = '/ccd_content/ctg_console.jsp?ctg_id=' + encodeURIComponent(option.value);
    }
}

// Opens the spell checker over the text fields of form.
function spellCheckAllwithForm(form)
{
    window.spellCheckForm = form;
    window.spellCheckField = null;
    openTrigoPopupWin('/spell/all_spell_checker.jsp', 330, 480);
}
