package jsp_servlet._ccd_workflow;
import com.ibm.ccd.common.locale.ResourceList;

// Generated page class for the workflow step setup page: static output fragments
// and their byte forms, the staleness checks, and helpers for writing text and
// reading map entries.
public final class __workflow_step_setup extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * This flag must stay declared above every block field. Static fields initialize in source
	 * order, so a later declaration would reset it to true after a failed _getBytes call.
	 */
	private static boolean _WL_ENCODED_BYTES_OK=true;
	/**
	 * This fragment ends inside a single-quoted JavaScript string that opens the first argument of
	 * addLink. Block 33 closes it and opens the second argument, and block 34 closes the call.
	 */
	private final static java.lang.String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private final static byte[]  _wl_block32Bytes=_getBytes(_wl_block32);

	private final static java.lang.String  _wl_block33 ="', '";
	private final static byte[]  _wl_block33Bytes=_getBytes(_wl_block33);

	private final static java.lang.String  _wl_block34 ="');\n           }\n        }\n    }\n";
	private final static byte[]  _wl_block34Bytes=_getBytes(_wl_block34);

	/**
	 * This fragment ends inside a double-quoted JavaScript string that is assigned to innerHTML.
	 * Whatever is written between it and block 36 becomes markup in the parent document.
	 */
	private final static java.lang.String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private final static byte[]  _wl_block35Bytes=_getBytes(_wl_block35);

	private final static java.lang.String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
	private final static byte[]  _wl_block36Bytes=_getBytes(_wl_block36);

	/**
	 * Blocks 37 and 38 each end inside a double-quoted JavaScript string, so the values written
	 * after them must be valid inside such a literal.
	 */
	private final static java.lang.String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private final static byte[]  _wl_block37Bytes=_getBytes(_wl_block37);

	private final static java.lang.String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	private final static byte[]  _wl_block38Bytes=_getBytes(_wl_block38);

	/**
	 * The value written after this fragment, and the one after block 40, are not quoted. Each must
	 * be a complete JavaScript expression such as true or false.
	 */
	private final static java.lang.String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private final static byte[]  _wl_block39Bytes=_getBytes(_wl_block39);

	private final static java.lang.String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private final static byte[]  _wl_block40Bytes=_getBytes(_wl_block40);

	private final static java.lang.String  _wl_block41 =";\n\n</script>\n";
	private final static byte[]  _wl_block41Bytes=_getBytes(_wl_block41);

	private final static java.lang.String  _wl_block42 ="\n\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n<script>Editor.writeFrames();</script>\n";
	private final static byte[]  _wl_block42Bytes=_getBytes(_wl_block42);

	private final static java.lang.String  _wl_block43 ="\n<script language='JavaScript'>\n\nfunction submit_wfl_step()\n{\n    var formObj = document.wfl_step_edit;\n\n    var name_result = setup_wfl_step_name(formObj);\n    setup_wfl_step_exit_values(formObj);\n    var perf_result = setup_wfl_step_performers(formObj);\n    var node_result = setup_wfl_step_attr_groups(formObj);\n    var dead_result = setup_wfl_step_deadline(formObj);\n\n    var s = '';\n    s += name_result + perf_result + node_result + dead_result;\n    if (s != '')\n    {\n        showFormError(s);\n        return;\n    }\n    formObj.doit.value = 'save_wfl_step';\n\n    formObj.submit();\n}\n\nfunction add_script()\n{\n    var formObj = document.wfl_step_edit;\n\n    var name_result = setup_wfl_step_name(formObj);\n    setup_wfl_step_exit_values(formObj);\n    var perf_result = setup_wfl_step_performers(formObj);\n    var node_result = setup_wfl_step_attr_groups(formObj);\n    var dead_result = setup_wfl_step_deadline(formObj);\n\n    var s = '';\n    s += name_result + perf_result + node_result + dead_result;\n    if (s != '')\n    {\n        showFormError(s);\n        return;\n    }\n\n    formObj.doit.value = 'add_script';\n    formObj.submit();\n}\n\n</script>\n\n<form name=wfl_step_edit method=post action=\"";
	private final static byte[]  _wl_block43Bytes=_getBytes(_wl_block43);

	private final static java.lang.String  _wl_block44 ="\" onsubmit='return true'>\n<input type=hidden name=doit value='save_wfl_step'>\n<input type=hidden name=doit2 value='";
	private final static byte[]  _wl_block44Bytes=_getBytes(_wl_block44);

	private final static java.lang.String  _wl_block45 ="'>\n<input type=hidden name=wfl_name value='";
	private final static byte[]  _wl_block45Bytes=_getBytes(_wl_block45);

	private final static java.lang.String  _wl_block46 ="'>\n<input type=hidden name=wfl_id value='";
	private final static byte[]  _wl_block46Bytes=_getBytes(_wl_block46);

	private final static java.lang.String  _wl_block47 ="'>\n<input type=hidden name=old_step_name value='";
	private final static byte[]  _wl_block47Bytes=_getBytes(_wl_block47);

	private final static java.lang.String  _wl_block48 ="'>\n<input type=hidden name=wfl_step_id value='";
	private final static byte[]  _wl_block48Bytes=_getBytes(_wl_block48);

	private final static java.lang.String  _wl_block49 ="'>\n<input type=hidden name=cur_performers_ids value=''>\n<input type=hidden name=cur_performers_names value=''>\n<input type=hidden name=cur_exit_vals_ids value=''>\n<input type=hidden name=cur_exit_vals_names value=''>\n<input type=hidden name=cur_attr_groups_ids value=''>\n<input type=hidden name=cur_attr_groups_names value=''>\n<input type=hidden name=disabledType value='";
	private final static byte[]  _wl_block49Bytes=_getBytes(_wl_block49);

	private final static java.lang.String  _wl_block50 ="''>\n";
	private final static byte[]  _wl_block50Bytes=_getBytes(_wl_block50);

	private final static java.lang.String  _wl_block51 ="\n\n</form>\n";
	private final static byte[]  _wl_block51Bytes=_getBytes(_wl_block51);

	private final static java.lang.String  _wl_block52 ="\n\n\n<script language='JavaScript'>\n";
	private final static byte[]  _wl_block52Bytes=_getBytes(_wl_block52);

	private final static java.lang.String  _wl_block53 ="\n</script>\n\n";
	private final static byte[]  _wl_block53Bytes=_getBytes(_wl_block53);

	private final static java.lang.String  _wl_block54 ="\n\n\n<form method=\"post\" name=\"views_form\">\n";
	private final static byte[]  _wl_block54Bytes=_getBytes(_wl_block54);

	/**
	 * Blocks 55 to 71 each end inside a single-quoted value of a hidden field in views_form. Block
	 * 72 closes the last value and then the form.
	 */
	private final static java.lang.String  _wl_block55 ="\n<input type=hidden name=doit value=>\n<input type=hidden name=viewname value=>\n<input type=hidden name=viewid value=>\n<input type=hidden name=catalogname value=>\n<input type=hidden name=catalog_id value=>\n<input type=hidden name=sequence value='3'>\n<input type=hidden name=wfl_id value='";
	private final static byte[]  _wl_block55Bytes=_getBytes(_wl_block55);

	private final static java.lang.String  _wl_block56 ="'>\n<input type=hidden name=wfl_step_name value='";
	private final static byte[]  _wl_block56Bytes=_getBytes(_wl_block56);

	private final static java.lang.String  _wl_block57 ="'>\n<input type=hidden name=wfl_step_desc value='";
	private final static byte[]  _wl_block57Bytes=_getBytes(_wl_block57);

	private final static java.lang.String  _wl_block58 ="'>\n<input type=hidden name=wfl_step_type value='";
	private final static byte[]  _wl_block58Bytes=_getBytes(_wl_block58);

	private final static java.lang.String  _wl_block59 ="'>\n<input type=hidden name=cur_exit_vals_ids value='";
	private final static byte[]  _wl_block59Bytes=_getBytes(_wl_block59);

	private final static java.lang.String  _wl_block60 ="'>\n<input type=hidden name=cur_exit_vals_names value='";
	private final static byte[]  _wl_block60Bytes=_getBytes(_wl_block60);

	private final static java.lang.String  _wl_block61 ="'>\n<input type=hidden name=cur_performers_ids value='";
	private final static byte[]  _wl_block61Bytes=_getBytes(_wl_block61);

	private final static java.lang.String  _wl_block62 ="'>\n<input type=hidden name=cur_performers_names value='";
	private final static byte[]  _wl_block62Bytes=_getBytes(_wl_block62);

	private final static java.lang.String  _wl_block63 ="'>\n<input type=hidden name=wfl_step_entry value='";
	private final static byte[]  _wl_block63Bytes=_getBytes(_wl_block63);

	private final static java.lang.String  _wl_block64 ="'>\n<input type=hidden name=wfl_step_deadline value='";
	private final static byte[]  _wl_block64Bytes=_getBytes(_wl_block64);

	private final static java.lang.String  _wl_block65 ="'>\n<input type=hidden name=wfl_step_deadline_type value='";
	private final static byte[]  _wl_block65Bytes=_getBytes(_wl_block65);

	private final static java.lang.String  _wl_block66 ="'>\n<input type=hidden name=deadline_choice value='";
	private final static byte[]  _wl_block66Bytes=_getBytes(_wl_block66);

	private final static java.lang.String  _wl_block67 ="'>\n<input type=hidden name=wfl_step_date_date value='";
	private final static byte[]  _wl_block67Bytes=_getBytes(_wl_block67);

	private final static java.lang.String  _wl_block68 ="'>\n<input type=hidden name=wfl_step_duration value='";
	private final static byte[]  _wl_block68Bytes=_getBytes(_wl_block68);

	private final static java.lang.String  _wl_block69 ="'>\n<input type=hidden name=col_area_add_items_flag value='";
	private final static byte[]  _wl_block69Bytes=_getBytes(_wl_block69);

	private final static java.lang.String  _wl_block70 ="'>\n<input type=hidden name=col_area_recategorize_flag value='";
	private final static byte[]  _wl_block70Bytes=_getBytes(_wl_block70);

	private final static java.lang.String  _wl_block71 ="'>\n<input type=hidden name=col_area_reserve_entries_flag value='";
	private final static byte[]  _wl_block71Bytes=_getBytes(_wl_block71);

	private final static java.lang.String  _wl_block72 ="'>\n</form>\n\n\n";
	private final static byte[]  _wl_block72Bytes=_getBytes(_wl_block72);

	private final static java.lang.String  _wl_block73 ="\n\n\n<!-- start footer -->\n\n";
	private final static byte[]  _wl_block73Bytes=_getBytes(_wl_block73);

	private final static java.lang.String  _wl_block74 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private final static byte[]  _wl_block74Bytes=_getBytes(_wl_block74);

	private final static java.lang.String  _wl_block75 ="\n// alert(sPerformance);\n</script>\n\n";
	private final static byte[]  _wl_block75Bytes=_getBytes(_wl_block75);

	private final static java.lang.String  _wl_block76 ="\n\n</body>\n</html>\n";
	private final static byte[]  _wl_block76Bytes=_getBytes(_wl_block76);

	static int subMenu = ResourceList.PAGE_OBJ_WORKFLOW_STEP_SETUP;
static final String cvsHeader ="$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_workflow/workflow_step_setup.jsp#3 $";

static final String cvsTagName ="$Name:  $";
private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();
    /**
     * This walks from the given tag up through its parents. Each classic Tag is released and any
     * exception it throws is ignored, so one failure does not stop the release of its ancestors. A
     * SimpleTag has no release method, so the walk only moves on to its parent.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        while (tag != null) {
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag current = (javax.servlet.jsp.tagext.Tag)tag;
                tag = current.getParent();
                try { current.release(); } catch(Exception ignore) {}
            }
            else {
                tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
            }
        }
    }


	/**
	 * The servlet context is cast to StaleChecker, so this only works where the container's
	 * context implements that interface.
	 */
	public boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	}


	/**
	 * The page counts as stale if the page itself or any of its included fragments no longer
	 * matches its recorded timestamp. The first match returns at once, so the order of the checks
	 * does not change the result.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/ccd_workflow/workflow_step_setup.jsp", 1196976797000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true; 
		if (checker.isResourceStale("//utils/header.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true; 
		if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true; 
		if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true; 
		if (checker.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true; 
		return false;
	}



    /**
     * The pre-encoded bytes are written only when encoding succeeded at class load and the
     * response charset is one of the single-byte names below. The bytes were produced as
     * ISO-8859-1, so in any other charset the text is printed instead and the writer encodes it.
     */
    private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, java.lang.String  text, byte[] bytes) 
    throws java.io.IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
            ((weblogic.servlet.jsp.ByteWriter)writer).write(bytes,text);
        else 
            writer.print(text);
    }

    
    /**
     * A null or unlisted encoding counts as changed, which sends output down the slower print
     * path.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
        java.lang.String  encoding = response.getCharacterEncoding();
        if ("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || 
            "ISO8859_1".equals(encoding) || "ASCII".equals(encoding)) 
            return false;
        else if ("ISO-8859-1".equals(encoding)) 
            return false;
        else 
            return true;
    }

	/**
	 * ISO-8859-1 is a charset every Java platform must support, so the catch is not expected to
	 * run. If it does, the flag is cleared and null is returned. _writeText then never touches
	 * these null arrays, because it checks the flag first.
	 */
	private static byte[] _getBytes(java.lang.String  text) {
	    try {
	        return text.getBytes("ISO-8859-1");
	    } catch (java.io.UnsupportedEncodingException e) {
	        _WL_ENCODED_BYTES_OK = false;
	    }
	    return null;
	}
	


    // Collects the keys whose value is the given Boolean instance.
public java.util.ArrayList getArrayListForHashMap(java.util.Map hmap, Boolean  val)
    {
        java.util.ArrayList alist = new java.util.ArrayList();

        java.util.Set set = hmap.entrySet();

        java.util.Iterator iter = set.iterator();

        while(iter.hasNext())
        {
            java.util.Map.Entry me = (java.util.Map.Entry)iter.next();
            java.lang.String  key = (java.lang.String )me.getKey();
            Boolean  bval = (Boolean)me.getValue();
            if(bval == val)
                alist.add(key);
        }

        return alist;
    }

    /**
     * @param stEntries the stepType hashmap map
     * @param type the step type
     * @param expect the expected value
     * @return true if (map has key type) and (map[type] == expect)
     */
    public boolean checkConditionForStepTypeInMap( java.util.Map  stEntries, java.lang.String  type, boolean expect)
    {
        // A missing key gives false whatever expect is. A key that is present but maps to null
        // throws NullPointerException at booleanValue.
        boolean rval = false;
        if(stEntries.containsKey(type))
        {
            Boolean  val = (Boolean ) stEntries.get(type);
            if(val.booleanValue() == expect)
            {
                rval = true;
            }
        }
        return rval;
    }

}
