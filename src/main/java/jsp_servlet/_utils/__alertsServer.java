/*
 * Serves a small alerts page: it checks the session login, builds an HTML table of alert counts
 * for each company queue and event group, and hands that table as a JavaScript string to the
 * parent window's AlertsModule instance through setContent. _jspService drives every step. It gets
 * or creates the session's AustinContext, forwards to the login page when the security context is
 * not valid, and checks view access. It then calls renderAlerts(ctx), which adds one block per
 * queue plus a block from renderAlertsUnused; both blocks build their rows with displayAlertGroup.
 * Static text goes out through _writeText, and a finally block closes the perf log, the DB
 * transaction and the thread registration before any pending forward URL is followed.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.EventXML;
import com.ibm.ccd.common.gendb.GenEvtAcmActionableMessages;
import com.ibm.ccd.common.gendb.GenEvtAcmActionableMessagesTable;
import com.ibm.ccd.common.gendb.GenEvtActActionables;
import com.ibm.ccd.common.gendb.GenEvtActActionablesTable;
import com.ibm.ccd.common.gendb.GenQueMquQueue;
import com.ibm.ccd.common.gendb.GenQueMquQueueTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import weblogic.utils.http.HttpParsing;

public final class __alertsServer extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Starts true and is cleared by _getBytes if ISO-8859-1 bytes cannot be made; once false,
	 * _writeText prints text instead of writing the null byte arrays. Its declaration comes before
	 * the block fields, so it is already true when their initializers run.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
	/**
	 * Each text block is paired with its ISO-8859-1 bytes, computed once at class load, so
	 * _writeText can write either form.
	 */
	private static final String  _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n- {COPYRIGHT-END} -->\n\n";
	private final static byte[] 	 _wl_block0Bytes = _getBytes( _wl_block0 );

	private static final String  _wl_block1 ="\n";
	private final static byte[] 	 _wl_block1Bytes = _getBytes( _wl_block1 );

	private static final String  _wl_block2 ="\n\n";
	private final static byte[] 	 _wl_block2Bytes = _getBytes( _wl_block2 );

	private static final String  _wl_block3 ="\n\n\n";
	private final static byte[] 	 _wl_block3Bytes = _getBytes( _wl_block3 );

	private static final String  _wl_block4 ="\n<html ";
	private final static byte[] 	 _wl_block4Bytes = _getBytes( _wl_block4 );

	private static final String  _wl_block5 =" dir=\"RTL\" ";
	private final static byte[] 	 _wl_block5Bytes = _getBytes( _wl_block5 );

	private static final String  _wl_block6 =">\n";
	private final static byte[] 	 _wl_block6Bytes = _getBytes( _wl_block6 );

	private static final String  _wl_block7 ="\n\n<html>\n<body>\n\n<script>\n    var alrt = window.parent.AlertsModule.instance;\n    var alerts_content = '";
	private final static byte[] 	 _wl_block7Bytes = _getBytes( _wl_block7 );

	private static final String  _wl_block8 ="';\n    alrt.setContent(alerts_content);\n</script>\n\n</body>\n</html>\n\n\n\n";
	private final static byte[] 	 _wl_block8Bytes = _getBytes( _wl_block8 );

	private static final String  _wl_block9 ="\n\n\n\n";
	private final static byte[] 	 _wl_block9Bytes = _getBytes( _wl_block9 );

 	/**
 	 * Page id used for the access check, page URL, perf log label, current submenu and
 	 * login-forward decision.
 	 */
 	static int subMenu = ResourceList.PAGE_OBJ_ALERTS_SERVER;

	private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

/**
 * Walks up the parent chain from the given tag, calling release on classic Tags and only stepping
 * past SimpleTags; a failing release is ignored so the walk still reaches the top. A null start
 * does nothing.
 */
private static void _releaseTags(javax.servlet.jsp.tagext.JspTag  start) {
  for (Object tag = start; tag != null; ) {
    if (tag instanceof javax.servlet.jsp.tagext.Tag) {
      javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
      tag = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
      try { t.release(); } catch (Exception ex) { }
    } else {
      tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
    }
  }
}
	
/**
 * True when the servlet context's StaleChecker reports any of the three listed resources as
 * changed; each check returns at the first stale one.
 */
public boolean _isStale() {
   return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
}

public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
   if (checker.isResourceStale("/utils/alertsServer.jsp", 1196976836000l, "9.2.2.0", "America/Los_Angeles")) return true;
   if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
   if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;

   return false;
}

/**
 * Fast path writes the pre-encoded bytes only when all blocks encoded and the response charset is
 * one _hasEncodingChanged accepts; otherwise the writer encodes the text itself.
 */
private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, String text, byte[] bytes)
   throws java.io.IOException
{
  if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
     ((weblogic.servlet.jsp.ByteWriter)writer).write(bytes, text);
  } else {
     writer.print(text);
  }
}

/**
 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any other value,
 * including a null encoding, since equals on null is false.
 */
private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
   String current_enc = response.getCharacterEncoding();
   if (_WL_ORIGINAL_ENCODING.equals(current_enc) || "Cp1252".equals(current_enc)
       || "ISO8859_1".equals(current_enc) || "ASCII".equals(current_enc))
   {
     return false;
   } else if (_WL_ORIGINAL_ENCODING.equals(current_enc)) {
     return false;
   } else {
     return true;
   }
}

private static byte[] _getBytes(String s) {
   try {
      // On an unsupported encoding it returns null and clears _WL_ENCODED_BYTES_OK, which keeps
      // _writeText off the byte path.
      return s.getBytes("ISO-8859-1");
   } catch (java.io.UnsupportedEncodingException e) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
   }
}

public String renderAlerts(AustinContext aCtx) {
		  
	// Builds the whole table: a hidden form that posts queue_id to alert_actionables.jsp in
	// rightframe, a header row with a blank cell and error, info and actionable icon cells, each
	// queue's block, then the other-alerts block. The three icon columns line up with the ERR, INF
	// and ACT cells from displayAlertGroup.
	StringBuffer buffer = new StringBuffer();
	try {
		buffer.append(
			 "\n<form method='post' name='alert_detail_form' action='/alerts/alert_actionables.jsp' target=rightframe >"+ 
             "\n   <input type=hidden name=event_level value='display'> "+ 
             "\n   <input type=hidden name=queue_id > \n</form> ");
		
		buffer.append
		("<table width='100%' border=0 bgcolor='#336699' cellpadding=1 cellSpacing=0 style='border-bottom-style:solid; border-bottom-width:1' > \n ");

		buffer.append
		("<tr bgcolor='#e4e4e4'> \n " +   
				"<td style='border-bottom-style:solid; border-bottom-width:1'>" +
				"<font color='#000000' size='1'><b>&nbsp;</b></font>" + 
				"</td>\n");
        
        // col 2,3,4
		buffer.append("<td style='border-bottom-style:solid; border-bottom-width:1; border-left-style:solid; border-left-width:1' align=center>  " +  
				"\n " + aCtx.getImageString(ResourceList.ALERTS_IMAGE_ALERT_ERROR_LEFTBAR_ICON, -1, -1, "center") +
				" </td> \n ");

        buffer.append("<td style='border-bottom-style:solid; border-bottom-width:1; border-left-style:solid; border-left-width:1' align=center>  " +
        		"\n " + aCtx.getImageString(ResourceList.ALERTS_IMAGE_ALERT_INFO_LEFTBAR_ICON, -1, -1, "center") +
        		" </td> \n ");

        buffer.append("<td style='border-bottom-style:solid; border-bottom-width:1; border-left-style:solid; border-left-width:1' align=center>  " + 
        		"\n " + aCtx.getImageString(ResourceList.ALERTS_IMAGE_ALERT_ACTIONABLE_LEFTBAR_ICON, -1, -1, "center") +        		 
        		" </td> \n ");        
		buffer.append("</tr> \n ");

		// With no queues the loop adds nothing and the table holds only the header and the
		// other-alerts block.
		GenQueMquQueue[] aQueues = GenQueMquQueueTable.getByCompany(aCtx, aCtx.getCompanyId());
		for  ( int i = 0; i < aQueues.length; i++) { 
			// A queue without event groups adds an empty string, so it gets no title cell.
			buffer.append(renderAlerts(aCtx, aQueues[i]));
		}
		// Any exception above ends the build early; it is logged and the table is closed after an error note.
		buffer.append(renderAlertsUnused(aCtx));

		buffer.append("</table>");
			
	} catch (Exception ex) {
		Logger.getLogger("jsp.footer").error("Could not render alerts", ex);
		buffer.append("Error Retrieving Links</table>");
	}
	return buffer.toString();

}

//render alert links by alert type of queue
public String renderAlerts(AustinContext aCtx, GenQueMquQueue aQueue) {

	// For one queue: load its event groups, give each group zeroed counters, tally the queue's
	// actionable messages into them, then emit a title cell and one row per group.
	StringBuffer buffer = new StringBuffer();
	try {		
		String [][] groups = QueryExec.getEventGroupsForQueue(aCtx, aCtx.getCompanyId(), aQueue.getQueueId());
		// Returning here skips both the actionables query and the queue's title cell.
		if (groups.length == 0) return "";
		
		// Keyed by group name in column 0 of each row; a repeated name replaces the earlier
		// counter map, so each name ends up with one map.
		HashMap amp = new HashMap(groups.length);
		
		for (int j = 0; j < groups.length; j++) {
			// Counters are held as decimal strings under ERR, INF, SYS, WAR and ACT; each tally
			// parses, adds one and stores back.
			HashMap htmp = new HashMap(4); 
			htmp.put("ERR", "0"); htmp.put("INF", "0"); htmp.put("SYS", "0");
			htmp.put("WAR", "0"); htmp.put("ACT", "0");
			amp.put(groups[j][0], htmp);
			
		}

		GenEvtAcmActionableMessages[] actables = 
			(GenEvtAcmActionableMessages[]) QueryExec.getOrderedActionablesForCompanyQueueExternalQ(aCtx, aCtx.getCompanyId(),
						aQueue.getQueueId()).execute(GenEvtAcmActionableMessagesTable.inst ());
		

		for (int i =0; i < actables.length; i++) {
			// Message type selects the group map and message state selects the counter; for
			// example, a state of "ERR" holding "2" becomes "3".
			HashMap tmp = (HashMap)amp.get(actables[i].getType());
			String count = (String)tmp.get(actables[i].getState());
			tmp.put( actables[i].getState(), (1+Integer.parseInt(count)) + "");
		}
		
		// The queue name link writes this queue's id into the hidden form and submits it; return
		// false keeps the empty href from navigating. The name is HTML-escaped.
		buffer.append(
				"<td" + " style='border-left-style:solid; border-left-width:1' align=left> " +
				"<a href='' onclick='document.alert_detail_form.queue_id.value=\"" + aQueue.getQueueId() + "\"; document.alert_detail_form.submit(); return false'>" +
				"<font color='#FFFFFF' size='1'>" + "<b>"+ encodeHtml(aQueue.getName()) + "</b>" + "</font>" +
				"</a>" +
				"</td>" );

		for (int j = 0; j < groups.length; j++) {
			// Row shading alternates by index: j=0 gives f9f9f9, j=1 gives ededed, j=2 gives
			// f9f9f9 again.
			buffer.append ("<tr bgcolor=" + (j % 2 == 0 ? "f9f9f9" : "ededed") + " style='cursor:hand'>");
			// Links are off here, so queue counts show as plain numbers.
			buffer.append(displayAlertGroup (aCtx, (HashMap)amp.get(groups[j][0]), groups[j][0], false ));
			buffer.append ("</tr>");
		}

	} catch (AustinException ex) {
		ex.printStackTrace();
		buffer.append("Error Retrieving Links");
	}
	return buffer.toString();

}

private static String encodeHtml(String s) {
	// String.valueOf turns null into the text "null" before escaping.
	String str = String.valueOf(s);
	StringBuffer sb = new StringBuffer(str.length());
	// Replaces the five HTML-special characters with entities, for example a<b'c becomes
	// a&lt;b&#39;c; all other characters pass through.
	for (int i = 0; i < str.length(); i++) {
		char c = str.charAt(i);
		switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
		}
	}
	return sb.toString();
}

private static String encodeJsString(String s) {
	String str = String.valueOf(s);
	StringBuffer sb = new StringBuffer(str.length());
	for (int i = 0; i < str.length(); i++) {
		char c = str.charAt(i);
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
			sb.append(c);
		} else {
			String hex = Integer.toHexString(c);
			sb.append("\\u");
			for (int k = hex.length(); k < 4; k++) sb.append('0');
			sb.append(hex);
		}
	}
	return sb.toString();
}

private static String displayAlertGroup (AustinContext aCtx, HashMap map, String group, boolean enableLk ) {
	String groupName = group;
	StringBuffer html = new StringBuffer();

	// Looks the group code up in EventXML.groups and takes the localized message keyed by the
	// matching groupsIndex entry; an unmatched code is shown as it is.
	for (int i =0; i< EventXML.groups.length; i++) {
		if(group.equals(EventXML.groups[i])) {
			groupName = aCtx.getMessage (ResourceList.getId (EventXML.groupsIndex[i])).toString();
			break;
		}
	}
	html.append("<td><font color='#000000' size='1'><b>" + encodeHtml(groupName) + "</b></font></td>");

	// Only the ERR, INF and ACT counters are read back for display.
	int err = Integer.parseInt(map.get( "ERR").toString());
	int inf = Integer.parseInt(map.get("INF").toString());
	int act = Integer.parseInt(map.get("ACT").toString());

	// A zero count gives a blank cell; a positive count is shown as plain text or, with enableLk,
	// as a link calling AlertsModule.instance.preview. For example, err=3 with enableLk gives
	// preview('ERR', group) with the group escaped by encodeJsString.
	html.append (err > 0 ? 
			"<td style='border-left-style:solid; border-left-width:1' align=center>" + 
			(enableLk ? 
				"<a href=\"javascript:AlertsModule.instance.preview('ERR', '"+encodeJsString(group)+"')\"> "+err+" </a>" : err+"" 	) + "</td>" :
			"<td style='border-left-style:solid; border-left-width:1' align=center> &nbsp; </td>") ;
	
	html.append (inf > 0 ? 
			"<td style='border-left-style:solid; border-left-width:1' align=center>" + 
			(enableLk ? 
				"<a href=\"javascript:AlertsModule.instance.preview('INF', '"+encodeJsString(group)+"')\"> "+inf+" </a>" : inf+"" 	) + "</td>" :
			"<td style='border-left-style:solid; border-left-width:1' align=center> &nbsp; </td>") ;
	
	
	html.append (act > 0 ? 
			"<td style='border-left-style:solid; border-left-width:1' align=center>" + 
			(enableLk ? 
				"<a href=\"javascript:AlertsModule.instance.preview('ACT', '"+encodeJsString(group)+"')\"> "+act+" </a>" : act+"" 	) + "</td>" :
			"<td style='border-left-style:solid; border-left-width:1' align=center> &nbsp; </td>") ;
		
	return html.toString();

}

public String renderAlertsUnused (AustinContext aCtx) {	

	// Same tally as the queue version but for the current user's actionables outside queues, with
	// preview links turned on. Unlike the queue version, it emits its title cell even when there
	// are no groups. An AustinException adds error text without logging.
	StringBuffer buffer = new StringBuffer();
	HashMap amp = null;
	// Both queries below are scoped by company and by this user id.
	int userId = aCtx.getSecurityContext().getUserId();
	

	try {
		String [][] groups = QueryExec.getEventGroups(aCtx, aCtx.getCompanyId(), userId);

		amp = new HashMap(groups.length);

		for (int i =0; i < groups.length; i++) {
			HashMap htmp = new HashMap(4); 
			htmp.put("ERR", "0"); htmp.put("INF", "0"); htmp.put("SYS", "0");
			htmp.put("WAR", "0"); htmp.put("ACT", "0");
			amp.put(groups[i][0], htmp);			
		}

		GenEvtActActionables[] actables = 
			(GenEvtActActionables[]) QueryExec.getOrderedActionablesForCompanyNonQueueQ(aCtx, aCtx.getCompanyId(), userId ).execute(GenEvtActActionablesTable.inst ());

		for (int i =0; i < actables.length; i++) {
			// Here the group comes from getEventGroupName and the counter from getLevel.
			HashMap tmp = (HashMap)amp.get(actables[i].getEventGroupName());
			String count = (String)tmp.get(actables[i].getLevel());
			tmp.put(actables[i].getLevel(), (1+Integer.parseInt(count)) + "");
		}

		buffer.append(
				"<td" + " style='border-left-style:solid; border-left-width:1' align=left> " +
				"<font color='#FFFFFF' size='1'><b>" + aCtx.getMessage(ResourceList.ALERTS_INFO_OTHER_ALERTS).toString() + 
				"</b>" + "</font>" + "</td>");

		for (int i=0; i< groups.length; i++) {
			buffer.append ("<tr bgcolor=" + (i % 2 == 0 ? "f9f9f9" : "ededed") + " style='cursor:hand'>");
			buffer.append(displayAlertGroup(aCtx, (HashMap)amp.get(groups[i][0]), groups[i][0], true));
			buffer.append ("</tr>");
		}

	} catch (AustinException ex) {
		buffer.append("Error Retrieving Links");
	}
	
	return buffer.toString();
}



public void _jspService(HttpServletRequest request, HttpServletResponse response)
	  throws ServletException, IOException
	{
	    javax.servlet.ServletConfig config = getServletConfig();
	    javax.servlet.ServletContext application = config.getServletContext();
            

	    javax.servlet.jsp.tagext.JspTag __current = null;

	    __alertsServer                                                         page = this;
	    // Session on, 8192-character buffer, autoflush on. out.clear before a forward only works
	    // while the buffered output has not yet been flushed.
	    javax.servlet.jsp.PageContext             pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(
	      this, request, response, null, true, 8192, true);
	
	// Set before any output so the content type applies to the whole response.
	response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	
	JspWriter out = pageContext.getOut();
	JspWriter __originalOut = out;
	
	// Creates the session if needed so the context can be kept in it.
	javax.servlet.http.HttpSession session = request.getSession(true);		

	try 
	{
		 _writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n- {COPYRIGHT-END} -->\n\n"
	,_wl_block0Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n\n"
	,_wl_block2Bytes);
		 _writeText(response, out, "\n\n"
	,_wl_block2Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n"
	,_wl_block1Bytes);
		 _writeText(response, out, "\n\n"
	,_wl_block2Bytes);

	HTTPUtils.setHttpServletResponseHeadersForHTML(response);
	
	 _writeText(response, out, "\n\n"
	,_wl_block2Bytes);
	
    _writeText(response, out, "\n\n\n"
	,_wl_block3Bytes);
 /* LOGIN_HEADER BEGIN */
	// Header code included in login.jsp

	AustinContext ctx = null;
	java.util.Locale currentLocale = null;

	// Locks the session while reading or creating the context, so two requests of the same session
	// do not each store a new AustinContext.
	synchronized (session)
	{			
		ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		if (ctx == null)
		{
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);

		}
	}
	

    _writeText(response, out, "\n<html "
	,_wl_block4Bytes);

	// Adds dir="RTL" to the html tag for bidi-region locales.
	if ( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ) {
	
	 _writeText(response, out, " dir=\"RTL\" "
	,_wl_block5Bytes);

	} // end if
	
	 _writeText(response, out, ">\n"
	,_wl_block6Bytes);


	// Parameters, URI and encoding below are read through this wrapped request.
	HttpServletRequest fRequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);

	String Automation_loginStr = "trigo_login";
	String Automation_login = Automation_loginStr;
	
	boolean bPerf = true;
	
	String p_login = StringUtils.checkString(fRequest.getParameter(Automation_login), null);
	
	// automated login: initialize the context from the request
   	if ( null != p_login   )	{
		// A non-null trigo_login value makes the context load itself from the request before
		// validity is checked.
		ctx.initializeContextFromRequest(fRequest);    		    		  
	}
	
	if ( ctx.getSecurityContext().isValid() == false ) {		

		// The current URI and query are kept only for the secure-invoker page or when a login
		// parameter came in; otherwise null is stored. For example, with trigo_login present, the
		// page's own URI plus query is saved.
		String jspForwardURI = ( subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == p_login )
		? null : fRequest.getRequestURI() + "?" + fRequest.getQueryString();
		ctx.getGUIContext().setJSPForwardURL( jspForwardURI );		
		
			
	 _writeText(response, out, "\n"
	,_wl_block1Bytes);

			// Drops buffered output so the login page is the only content; params1 is empty, so
			// the plain login URL is forwarded to.
			out.clear();
			String newURL0 = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
			String[][] params1 = new String[0][];
			String cSet = fRequest.getCharacterEncoding();
			if ( null == cSet ) cSet = "ISO-8859-1";
			if (params1.length == 0 ) {
				pageContext.forward(newURL0);
			}
			else {
				pageContext.forward(HttpParsing.makeURI(newURL0, params1,cSet));
			}
			// This return comes before the inner try, so its finally (perf log, DB commit, thread
			// unregister) does not run for a request that is not logged in.
			return;
	}
	try {
		// begin process the request

 		FuzaoThread.registerJSP(ctx.getPageURL (subMenu) );
		// The perf log is reset and begun with the same label that end uses in the finally block.
		ctx.getPerfLog().reset();
		ctx.getPerfLog().begin("Page::" + ctx.getPageURL (subMenu));

		int l_actionId = -1;

		// The view action is named from the page id plus "__view".
		l_actionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
		boolean l_valid = ctx.getSecurityContext().hasAccess(l_actionId)	;

		// Actions for the enterprise page and any name ending in PANE__view or SERVER__view count
		// as allowed without an access check.
		if (	(ObjectActionInfo.getObjectActionName(l_actionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
				|| (ObjectActionInfo.getObjectActionName(l_actionId).endsWith("PANE__view"))
				|| (ObjectActionInfo.getObjectActionName(l_actionId).endsWith("SERVER__view"))
				)	)
			{
				l_valid = true;
			}

		// Invalid when access is denied and the page is neither no-privilege nor sign-out; four
		// pages are then exempted; an Austin-only page is also invalid when the context is not
		// Austin. For example, denied access on a non-exempt, non-Austin-only page gives invalid
		// true.
		boolean invalid = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !l_valid);
		invalid = (	subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY || 
						subMenu == ResourceList.PAGE_OBJ_RENDERER || subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP ||
						subMenu == ResourceList.PAGE_OBJ_SIGN_OUT ) ? false : invalid ;



		boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu);
		invalid = austinOnly ? !ctx.isAustin() || invalid : invalid;

		// indexOf not equal to 0 means the page id does not start with HELP_, so help pages are
		// never marked not valid here.
		if ( (invalid) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) ctx.setValid(false);

		ctx.getGUIContext().setCurrentSubMenu(subMenu);

		int aCompanyId = ctx.getCompanyId();


		_writeText(response, out, "\n\n"
	,_wl_block2Bytes);
		
		 _writeText(response, out, "\n"
		,_wl_block1Bytes);
		
		 // Opens a single-quoted JavaScript string; everything printed until block 8 ends up
		 // inside it.
		 _writeText(response, out, "\n\n<html>\n" +
				"<body>\n\n" +
				"<script>\n" +
				"    var alrt = window.parent.AlertsModule.instance;\n" +
				"    var alerts_content = '"
	
	,_wl_block7Bytes);
// The table HTML is passed through StringUtils.escapeForJS before being placed between the quotes
// opened above and closed below.
out.print( StringUtils.escapeForJS(renderAlerts(ctx)) );
		 // Closes the string and hands it to the parent window's AlertsModule instance.
		 _writeText(response, out, "';\n" +
				"    alrt.setContent(alerts_content);\n" +
				"</script>\n\n" +
				"</body>\n" +
				"</html>\n\n\n\n"
	,_wl_block8Bytes);
		 _writeText(response, out, "\n\n"
	,_wl_block2Bytes);
 _writeText(response, out, "\n"
	,_wl_block1Bytes);
 _writeText(response, out, "\n"
	,_wl_block1Bytes);
 _writeText(response, out, "\n"
	,_wl_block1Bytes);
 _writeText(response, out, "\n"
	,_wl_block1Bytes);
 _writeText(response, out, "\n"
	,_wl_block1Bytes);
 _writeText(response, out, "\n"
	,_wl_block1Bytes);
 _writeText(response, out, "\n"
	,_wl_block1Bytes);
 _writeText(response, out, "\n"
	,_wl_block1Bytes);
 _writeText(response, out, "\n"
	,_wl_block1Bytes);
 _writeText(response, out, "\n\n"
	,_wl_block2Bytes);

 _writeText(response, out, "\n"
	,_wl_block1Bytes);
}
   catch (Throwable t)
   {
      // By default the error output is a script sending the top window to the static error page
      // with the user's locale setting.
      String defaultLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
      String errorURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR);

      String msg = "<script language=\"JavaScript\">\n"
         + "top.document.location.href = \"" + errorURL + "?locale=" + defaultLocale + "\"\n"
         + "</script>\n";
      try
      {
        // Only exceptions that are not AustinException are logged here.
        if (!(t instanceof AustinException))
        {
          Logger.getLogger("jsp.footer").error("Not an AustinException", t);
        }
        String exceptionVisible = Configuration.getValue("exception_visible", "");
        // Shows the stack trace instead of the redirect only when the exception_visible setting is
        // "true" and the context is Austin.
        if (("true".equals(exceptionVisible)) && ctx.isAustin())
        {
          CharArrayWriter cw = new CharArrayWriter(1000);
          PrintWriter pw = new PrintWriter(cw);
          t.printStackTrace(pw);

          msg = UtilBean.showError(ctx, cw.toString());
          pw.close();
        }
      }
      catch (Throwable t1)
      {
      }
      finally
      {
         // Printed in finally, so the redirect or trace is written even if building it failed;
         // failures there are swallowed.
         out.println(msg);
      }
   }
   finally
   {
      try
      {
         // Cleans up the DB context before closing the perf log, then dumps the profile in its own
         // transaction and commits. Any failure rolls back and is logged, and cleanUp runs again
         // in all cases.
         ctx.getDBContext().cleanUp();
         ctx.getPerfLog().end("Page::" + ctx.getPageURL (subMenu));

         ctx.getDBContext().useTransaction();
         // The returned profile id is the one linked in the popup message below.
         int aProfileId = ctx.getPerfLog().dump();
         try
         {
           // The profile link is shown only when the session holds PERF_POPUP; a failure here is
           // logged and does not stop the commit.
           if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && (bPerf))
           {
             String perfURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
             perfURL = perfURL + "?profile_id=" + aProfileId;

             String perfLabel = "<b><u> Page Profile </u></b>";
             String hrefLink = UtilBean.getSubmitButtonJS(ctx, perfLabel, "onClick=\"openTrigoPopupWin('" + perfURL + "'); return false;\"", false, null);
             String msg = UtilBean.showResult(ctx, "Profile info for " + aProfileId + " ready at " + hrefLink);
             out.println(msg);
           }
         }
         catch (Throwable t)
         {
           Logger.getLogger("jsp.footer").error("Could not display popup", t);
         }
         ctx.getDBContext().commit();
      }
      catch (Throwable t)
      {
         ctx.getDBContext().rollback();
         t.printStackTrace();
         Logger.getLogger("jsp.footer").error("Performance: rollback", t);
      }
      finally
      {
         ctx.getDBContext().cleanUp();
      }
      // Runs after commit or rollback, pairing the registerJSP call above.
      FuzaoThread.unregisterThread();
   }

// forward the page if necessary

   if ( (null != ctx) && (null != ctx.getGUIContext()) && (ctx.getGUIContext().isJSPForwardSet()) )
   {
   
               
      // Builds the query string from the forward params: the first pair gets "?" and the rest "&".
      // For example, a=1 and b=2 give ?a=1&b=2, in HashMap iteration order.
      StringBuffer paramBuffer = new StringBuffer(""); //$NON-NLS-1$
             
      HashMap params = ctx.getGUIContext().getJSPForwardParams();
      
      if ( (null != params) && (params.size() > 0) )
      {
         Iterator iter = params.entrySet().iterator();
         int cntr = 0;
         
         for ( ; iter.hasNext(); )
         {
            Map.Entry pairs = (Map.Entry)iter.next();            
            String key = (String)pairs.getKey();
            String value = (String)pairs.getValue();
            if ( 0 == cntr ) paramBuffer.append( "?" + key + "=" + value + "" );    //$NON-NLS-1$ //$NON-NLS-2$
            else paramBuffer.append( "&" + key + "=" + value + "" ); //$NON-NLS-1$ //$NON-NLS-2$
               
            ++cntr;
         }
      }
      
      // Re-reads the UTF-8 bytes as ISO8859-1 so each byte becomes one char; for example, é (two
      // UTF-8 bytes) becomes two chars.
      String jspForwardURI = ctx.getGUIContext().getJSPForwardURL() + 
            (new String(paramBuffer.toString().getBytes("UTF-8"), "ISO8859-1")); //$NON-NLS-1$ //$NON-NLS-2$
      // Cleared before forwarding so the same context does not forward again on a later request.
      ctx.getGUIContext().setJSPForwardURL(null);      
      // Drops the alerts page already buffered so only the forward target's output is sent.
      out.clear();      
      pageContext.forward(jspForwardURI);
      return;
   }		
   
	 _writeText(response, out, "\n"
	,_wl_block1Bytes);
 // END LOGIN_FOOTER 
	
	_writeText(response, out, "\n"
	,_wl_block1Bytes);
	_writeText(response, out, "\n\n\n\n"
	,_wl_block9Bytes);
}
		
	catch (java.lang.Throwable t) {
		// SkipPageException ends the page quietly; anything else unwinds nested body writers back
		// to the original, releases tags and goes to the container's page error handling.
		if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
			while (out != null && out != __originalOut) out = pageContext.popBody();
			_releaseTags(__current);
			pageContext.handlePageException(t);
		}
	}
    }

}
