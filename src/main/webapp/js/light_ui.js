/*
 * light_ui.js: the attribute editor of an item's location (the frame detail-bottom of
 * /ccd_content/edit_mapping_attributes.jsp): its form (dataForm) and the object app that saves
 * it. The frame sets UI = LightUI and calls LightUI.ib() at the top of its body.
 */
var LightUI = new Object();
LightUI.spellcheckEnabled = false;

// The editor's form.
LightUI.getForm = function ()
{
    return document.getElementById('dataForm');
};

// Starts the editor: makes app and, once the page has loaded, shows its attributes in the
// entry explorer frame (once that frame has loaded too, when it loads after this one).
LightUI.ib = function ()
{
    app = new LightApp();
    window.addEventListener('load', function ()
    {
        var form = LightUI.getForm();
        var framework = window.parent;
        if (form != null && framework != window && framework.getEntryExplorerFrame)
        {
            var paths = [];
            for (var i = 0; i < form.elements.length; i++)
            {
                var e = form.elements[i];
                if (e.type != 'hidden' && e.name)
                {
                    paths[paths.length] = e.name;
                }
            }
            var explorer = framework.getEntryExplorerFrame();
            var show = function () { explorer.showEntry([[form.tabName.value, paths]]); };
            if (explorer.showEntry)
            {
                show();
            }
            else
            {
                explorer.frameElement.addEventListener('load', show, false);
            }
        }
    }, false);
};

// Puts the cursor in the field of the attribute path.
LightUI.showAttribute = function (tabName, path)
{
    var field = LightUI.getForm().elements[path];
    if (field != null && field.focus)
    {
        field.focus();
    }
};

var app = null;

function LightApp()
{
}

// Posts the form (its doit says save).
LightApp.prototype.save = function ()
{
    var form = LightUI.getForm();
    form.doit.value = 'save';
    form.submit();
};

// Marks the form as changed, or not.
LightApp.prototype.setDirty = function (dirty)
{
    LightUI.getForm().isDirty.value = dirty ? 'true' : '';
};

// Tells the validation errors frame whether the last save found errors, so it shows them.
function setValidationErrs(hasErrors)
{
    var errors = window.parent.frames['validation-errors'];
    if (errors != null && errors != window && errors.setValidationErrs)
    {
        errors.setValidationErrs(hasErrors);
    }
}
