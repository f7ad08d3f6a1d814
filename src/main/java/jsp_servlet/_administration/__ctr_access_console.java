/*
 * Renders an administration console page for access privileges, in which a console object writes
 * the privilege table inside a shared page frame of header, breadcrumb, session-reminder script
 * and footer. Fixed HTML chunks are encoded to ISO-8859-1 bytes once when the class loads, and
 * writeText sends either those bytes or the plain text, depending on the response charset.
 * _jspService gets or creates a session-scoped context, forwards to the login page when its
 * security context is invalid, and checks view permission. It then writes the page, and in a
 * finally block cleans up the database context, records performance data and unregisters the
 * thread. A forward URL stored in the context during rendering makes it discard the buffered
 * output and forward there instead. _isStale lets the container ask the checker whether this page
 * or any of its five include resources has changed.
 */
package jsp_servlet._administration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

/**
 * Servlet for one page whose static text lives in the static byte blocks and whose dynamic parts
 * are written inline by _jspService. It also implements the stale-check hook the container calls.
 */
public final class __ctr_access_console extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


     /**
      * Starts true and is set to false by the static initializer as soon as any chunk fails to
      * encode. Once false, every writeText call prints text instead of writing bytes, so null
      * block fields are never written.
      */
     private static boolean encodedBytesOk = true;
     /**
      * Charset used for every pre-encoded block. The page's Content-Type header uses the same
      * charset, and hasEncodingChanged accepts its aliases, so these three must stay in agreement.
      */
     private static final String originalEncoding = "ISO-8859-1";
     /**
      * Writes one static chunk. The fast path hands the ready-made bytes together with their text
      * to the writer, and that cast succeeds only when the container's writer is a ByteWriter. The
      * slow path lets the writer encode the text itself.
      */
     private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, String text, byte[] theBytes) throws java.io.IOException {
          if (encodedBytesOk && !hasEncodingChanged(response)) {
               ((weblogic.servlet.jsp.ByteWriter) writer).write(theBytes, text);
          }
          else {
               // Reached when encoding failed at class load or when the response reports a charset
               // outside the accepted set, such as UTF-8. The text is then encoded with the
               // response's own charset.
               writer.print(text);
          }
     }

     /**
      * Reports whether the response charset differs from the one the blocks were encoded with.
      * Four names count as unchanged, and anything else, including a null charset (equals on a
      * literal returns false for null), counts as changed.
      */
     private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
          String charset = response.getCharacterEncoding();
          if ("ISO-8859-1".equals(charset)||"Cp1252".equals(charset)||"ISO8859_1".equals(charset)||"ASCII".equals(charset)) {
               return false;
          }
          else if ("ISO-8859-1".equals(charset)) {
               return false;
          }
          return true;
     }

     /**
      * One array per static chunk, declared out of numeric order but assigned in numeric order
      * below. Each holds the ISO-8859-1 bytes of the literal passed alongside it in writeText, so
      * a chunk's text and its bytes must be edited together.
      */
     private  static final byte[]   block0Bytes;
     private  static final byte[]   block7Bytes;
     private  static final byte[]   block12Bytes;
     private  static final byte[]   block28Bytes;
     private  static final byte[]   block14Bytes;
     private  static final byte[]   block25Bytes;
     private  static final byte[]   block43Bytes;
     private  static final byte[]   block8Bytes;
     private  static final byte[]   block19Bytes;
     private  static final byte[]   block27Bytes;
     private  static final byte[]   block26Bytes;
     private  static final byte[]   block6Bytes;
     private  static final byte[]   block31Bytes;
     private  static final byte[]   block24Bytes;
     private  static final byte[]   block20Bytes;
     private  static final byte[]   block23Bytes;
     private  static final byte[]   block35Bytes;
     private  static final byte[]   block21Bytes;
     private  static final byte[]   block22Bytes;
     private  static final byte[]   block18Bytes;
     private  static final byte[]   block45Bytes;
     private  static final byte[]   block44Bytes;
     private  static final byte[]   block11Bytes;
     private  static final byte[]   block29Bytes;
     private  static final byte[]   block39Bytes;
     private  static final byte[]   block1Bytes;
     private  static final byte[]   block42Bytes;
     private  static final byte[]   block32Bytes;
     private  static final byte[]   block41Bytes;
     private  static final byte[]   block2Bytes;
     private  static final byte[]   block10Bytes;
     private  static final byte[]   block17Bytes;
     private  static final byte[]   block40Bytes;
     private  static final byte[]   block34Bytes;
     private  static final byte[]   block4Bytes;
     private  static final byte[]   block33Bytes;
     private  static final byte[]   block3Bytes;
     private  static final byte[]   block9Bytes;
     private  static final byte[]   block15Bytes;
     private  static final byte[]   block13Bytes;
     private  static final byte[]   block37Bytes;
     private  static final byte[]   block5Bytes;
     private  static final byte[]   block16Bytes;
     private  static final byte[]   block38Bytes;
     private  static final byte[]   block36Bytes;
     private  static final byte[]   block30Bytes;

     static {
        // Scratch variable shared by all chunk conversions below.
        byte [] tempBytes;

          // Reset before each conversion so that a failed getBytes leaves this block null instead
          // of reusing the previous block's bytes.
          tempBytes = null;
          try {
               tempBytes = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n- {COPYRIGHT-END} -->\n\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block0Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          // Single newline, the chunk reused most often, for the line breaks around directives.
          block1Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block2Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block3Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n<html ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block4Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = " dir=\"RTL\" ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block5Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = ">\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block6Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n-->\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block7Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block8Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block9Bytes = tempBytes;

          tempBytes = null;
          try {
               // Ends inside the opening td tag of a popup table, so the optional font style
               // printed between block 10 and block 11 becomes an attribute of that cell.
               tempBytes = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block10Bytes = tempBytes;

          tempBytes = null;
          try {
               // Rest of the show() popup script plus a timing variable. It is sized in two
               // passes: a hidden first show measures scrollWidth, and the second show uses that
               // width.
               tempBytes = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block11Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n\n<html ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block12Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = ">\n<head>\n<title>".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block13Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block14Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\">\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block15Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n<script src=\"/js/tools.js\"></script>\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block16Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block17Bytes = tempBytes;

          tempBytes = null;
          try {
               // Ends right after a comparison operator, and block 19 resumes after it. The
               // reminder threshold in milliseconds is printed between them, so the client-side
               // comparison receives a plain number.
               tempBytes = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block18Bytes = tempBytes;

          tempBytes = null;
          try {
               // Ends inside an open double-quoted confirm() argument, and the localized timeout
               // message is printed into that string before block 20 closes it.
               tempBytes = ")\n        {\n            if (window.confirm(\"".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block19Bytes = tempBytes;

          tempBytes = null;
          try {
               // The next five boundaries, blocks 20 to 24, each end where the server prints
               // either the same threshold number or the same message. Their order must match the
               // print calls in _jspService.
               tempBytes = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block20Bytes = tempBytes;

          tempBytes = null;
          try {
               // Followed by the threshold and then "-timeSinceLastPost", which produces a
               // setTimeout delay equal to the time left until the threshold.
               tempBytes = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block21Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block22Bytes = tempBytes;

          tempBytes = null;
          try {
               // Ends inside a single-quoted writeln that itself holds a double-quoted confirm
               // string, so the message printed here lands inside two levels of quoting.
               tempBytes = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block23Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block24Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block25Bytes = tempBytes;

          tempBytes = null;
          try {
               // Adds a hidden iframe and a form targeting it for one browser branch, so
               // resubmitting the reset form does not reload this page. The other branch uses a
               // small popup window instead.
               tempBytes = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block26Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block27Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block28Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block29Bytes = tempBytes;

          tempBytes = null;
          try {
               // Opens the content div and the script that declares the bookmark variables, which
               // blocks 31 to 34 may fill in.
               tempBytes = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block30Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n   page_bookmark_mylinks_submenu_id = '".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block31Bytes = tempBytes;

          tempBytes = null;
          try {
               // Walks three frame levels down from the top window and adds a link only when every
               // frame and the instance object exist, so the script does nothing outside the
               // expected frameset.
               tempBytes = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block32Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "', '".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block33Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "');\n           }\n        }\n    }\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block34Bytes = tempBytes;

          tempBytes = null;
          try {
               // Ends inside a double-quoted JavaScript string that receives the breadcrumb table
               // markup, closed by block 36.
               tempBytes = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block35Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\";\n    }\n}\n\n</script>\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block36Bytes = tempBytes;

          tempBytes = null;
          try {
               // Defines an object holding two localized messages, printed escaped between blocks
               // 37, 38 and 39.
               tempBytes = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block37Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\";\n  this.ITEM_MODIFIED_JS = \"".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block38Bytes = tempBytes;

          tempBytes = null;
          try {
               // Ends at an assignment, and the server prints a bare true or false there, so it
               // must not be quoted.
               tempBytes = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block39Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block40Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = ";\n\n</script>\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block41Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n\n\n<!-- start footer -->\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block42Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block43Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n// alert(sPerformance);\n</script>\n\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block44Bytes = tempBytes;

          tempBytes = null;
          try {
               tempBytes = "\n\n</body>\n</html>\n".getBytes(originalEncoding);
          }
          catch (java.io.UnsupportedEncodingException uee) {
               encodedBytesOk = false;
          }
          block45Bytes = tempBytes;
     }


     /**
      * Page identifier for this console, used to look up the menu, permission id, page URLs,
      * title, activity log entries and performance statistics.
      */
     private static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_CTR_ACCESS_CONSOLE;




     private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();




  /**
   * Climbs from the given tag through getParent, calling release on classic tags and swallowing
   * their exceptions, and only stepping over simple tags. It is called from the page exception
   * handler with __jsp_parent__, which stays null on this page, so the loop exits at once there.
   */
  private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
      javax.servlet.jsp.tagext.JspTag parent;
      while (tag != null) {
         if (tag instanceof javax.servlet.jsp.tagext.Tag) {
             javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
             parent = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
             try {
                t.release();
             } catch (Exception e) {
             }
             tag = parent;
         }
         else {
             tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
         }

      }
  }


		/**
		 * Casts the servlet context to StaleChecker, so this works only in a container whose
		 * context implements that interface.
		 */
		public boolean _isStale() {
			return __ctr_access_console._staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
		}

		/**
		 * Passes this page and each of its five include resources to the checker in turn, each
		 * with the values recorded for it. The first stale answer returns true, and false means
		 * none changed.
		 */
		public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
			if (checker.isResourceStale("/administration/ctr_access_console.jsp", 1196976795000l, "9.2.2.0", "America/Los_Angeles"))
								   return true;
			if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
								   return true;
			if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
								   return true;
			if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
								   return true;
			if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
								   return true;
			if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
								   return true;
			return false;
		}

/**
 * Writes the whole page in order: header, permission check, body, and then either the footer or an
 * error script. Cleanup always follows, and a pending context forward may come after it.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException{

    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    JspWriter out = null;
    // page and thisPage hold the servlet instance as the implicit page object.
    Object page = this;
    JspWriter _jspx_out = null;

    // Never assigned on this page, so the exception handler passes null to releaseTags.
    javax.servlet.jsp.tagext.JspTag __jsp_parent__ = null;

      application = getServletConfig().getServletContext();
      __ctr_access_console thisPage = (__ctr_access_console)page;
      // Creates the page context with no error page, a session, an 8192-character buffer and
      // autoflush. The forwards later rely on output still being buffered when they clear it.
      PageContext jspPageContext = JspFactory.getDefaultFactory().getPageContext(
          this, request, response,
          null, true, 8192, true);
      // Declares the same charset the static blocks were encoded with, which lets writeText take
      // the byte path when the response reports that charset.
      response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
      pageContext = jspPageContext;
      // Both variables start as the page writer. The exception handler later pops nested body
      // writers until out equals _jspx_out again.
      _jspx_out = out = pageContext.getOut();
      // Passing true creates a session when none exists, which the synchronized block below needs
      // because it locks on the session object.
      session = request.getSession(true);
 try {
 writeText(response, out,"<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n- {COPYRIGHT-END} -->\n\n\n",block0Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);

               writeText(response, out,"\n\n",block2Bytes);

               writeText(response, out,"\n",block1Bytes);

               writeText(response, out,"\n",block1Bytes);

 

               // Declared early and assigned when the breadcrumb is built.
               writeText(response, out,"\n\n\n",block3Bytes); com.ibm.ccd.common.menu.TopMenu2 menu; 
               writeText(response, out,"\n\n",block2Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n\n",block2Bytes);
      // Called after the Content-Type header was set above, so any headers it sets for HTML are
      // applied on top of that one.
      com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
               writeText(response, out,"\n\n",block2Bytes);
               writeText(response, out,"\n\n\n",block3Bytes);

      // Session-scoped state used by nearly every later step: security, locale, GUI look, menus,
      // perf log and database context.
      com.ibm.ccd.common.context.AustinContext context;

      // Locking on the session makes get-or-create atomic, so two concurrent requests in one
      // session cannot each store their own context under "ctx".
      synchronized (session)
      {
         context = (com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
         if ( context == null )
         {
           context = new com.ibm.ccd.common.context.AustinContext();
           pageContext.setAttribute("ctx", context, PageContext.SESSION_SCOPE);
         }
      }
    

               // The dir attribute is added only for bidirectional locales, using the locale from
               // before any locale parameter is applied below.
               writeText(response, out,"\n<html ",block4Bytes);


      if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())) {
               writeText(response, out," dir=\"RTL\" ",block5Bytes);
      }

               writeText(response, out,">\n",block6Bytes);


     // Every later parameter read goes through this request wrapper instead of the raw request.
     HttpServletRequest request1 = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);

     // Stays 1, so the perf popup in cleanup depends only on the PERF_POPUP session entry.
     int showPerfPopup = 1;

     // A non-null value re-initializes the context from the request before the security check, so
     // a login request can make the context valid on this same call.
     String trigo_login = com.ibm.ccd.common.util.StringUtils.checkString(request1.getParameter("trigo_login"), null);
     if(null != trigo_login)
     {
          context.initializeContextFromRequest(request1);
     }
     // Invalid security context: stores the return URL, discards the output so far and forwards to
     // the login page, skipping the rest of the page.
     if (!context.getSecurityContext().isValid())
       {
         // The requested url is kept only for the secure invoker page or when trigo_login is present
         String contextUrl = null;
         // Compares this page's fixed id to the secure-invoker id, so apart from a trigo_login
         // parameter the outcome is the same on every request. A null contextUrl clears any stored
         // forward URL.
         if (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login)
         {
           contextUrl = request1.getRequestURI() + '?' + request1.getQueryString();
         }
         context.getGUIContext().setJSPForwardURL(contextUrl);
          
 		         writeText(response, out,"\n",block1Bytes);

            		// Discards what has been buffered so far; forward needs an uncommitted
            		// response, and the output up to here fits within the 8192-character buffer.
            		out.clear();

              String toURL = com.ibm.ccd.common.menu.Tools.getURL(context, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);

          // Always empty, so the first branch below is taken and the login URL is forwarded
          // unchanged. The fallback charset matters only for the makeURI branch.
          java.lang.String[][] extraParams = new java.lang.String[0][];
          String inCharset = request1.getCharacterEncoding();
            if (inCharset == null)
                inCharset = "ISO-8859-1";

           if (extraParams.length == 0)
                pageContext.forward(toURL);
           else 
                pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(toURL, extraParams, inCharset));
           // Leaves before the inner try, so none of its cleanup runs and the thread was never
           // registered.
           return;
         }

         // Wraps page rendering: the catch writes an error script, and the finally always cleans
         // up the database, closes the perf log and unregisters the thread.
         try {
            
         
         // Registers the thread under this page's URL, matched by unregisterThread in the finally
         // below.
         com.ibm.ccd.common.util.FuzaoThread.registerJSP(context.getPageURL(subMenu));
       

         // Clears entries from earlier requests in this session before opening the "Page::" span
         // that the finally block closes.
         context.getPerfLog().reset();

         context.getPerfLog().begin("Page::" + context.getPageURL(subMenu));


		// Derives the view permission from the page id plus "__view". For example, a page id "X"
		// looks up "X__view", and read takes the security context's hasAccess answer for that id.
		boolean read = true;
		int numericObjectAction = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(context.getPageId(subMenu)+"__view");

		if (read)
			read = context.getSecurityContext().hasAccess(numericObjectAction);
                 // Grants view regardless of access for the named action and for any action whose
                 // name ends in PANE__view or SERVER__view.
                 if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(numericObjectAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(numericObjectAction).endsWith("PANE__view") ||  com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(numericObjectAction).endsWith("SERVER__view"))
                           read = true; 
		// True only when the view check failed and the page is none of the listed pages that stay
		// reachable without the privilege.
		boolean noPriv = (	subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
						subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT &&
						!read  &&
					 subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&

                                                subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER  &&
                                                subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
						subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);
		// True when the page is flagged as reserved and isAustin() reports false for this context.
		boolean austinOnly = (context.getPageAustinOnlyFlag(subMenu) &&
								!context.isAustin());

         // indexOf equal to 0 means the page id starts with "HELP_", so help pages are never
         // marked invalid. For example, "HELP_X" gives 0 and keeps the context valid. The flag
         // makes the body show a warning instead of the console.
         if ((noPriv || austinOnly) && context.getPageId(subMenu).indexOf("HELP_") != 0)
         {
           context.setValid(false);
         }

         context.getGUIContext().setCurrentSubMenu(subMenu);

      // Read once here and used for the activity log entry when isAustin() is true.
      int companyId = context.getCompanyId();

               writeText(response, out,"\n\n",block2Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n-->\n",block7Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);

               writeText(response, out,"\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n",block8Bytes);

               writeText(response, out,"\n",block1Bytes);

               writeText(response, out,"\n",block1Bytes);


  // Empty unless GB18030_enabled is "on". When set, the style text is printed into the td tag that
  // block 10 leaves open.
  String getFont = "";
  if(com.ibm.ccd.common.util.Configuration.getValue("GB18030_enabled", "off").equals("on"))
  {
     getFont = "style=\"font-family:\u5b8b\u4f53-18030\"";
     }

               writeText(response, out,"\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n",block9Bytes);
               writeText(response, out,"\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ",block10Bytes);
              out.print(getFont);
               writeText(response, out," style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n",block11Bytes);

 // Stopped in the footer, where its difference is written to the client as server time and
 // reported to the performance statistics.
 com.ibm.ccd.perf.common.AustinTimer austTimer=new com.ibm.ccd.perf.common.AustinTimer();
  // Optional locale override from the request, given as language_country_variant
  String setLocale = request1.getParameter("locale");
  String setCountry = "";
  String setLanguage = "";
  String setVariant = "";
  // Skips null, empty and the literal text "null". StringTokenizer drops empty tokens, so "fr_CA"
  // gives language fr and country CA, while "_CA" gives language CA with no country.
  if (null != setLocale && !setLocale.equals("") && !setLocale.equals("null"))
  {
	 java.util.StringTokenizer currentLocaleToken = new java.util.StringTokenizer(setLocale, "_");
	 if (currentLocaleToken.hasMoreTokens())
	 {
	    setLanguage = currentLocaleToken.nextToken();
	    if (currentLocaleToken.hasMoreTokens())
	    {
		  setCountry = currentLocaleToken.nextToken();
		  if (currentLocaleToken.hasMoreTokens())
		     setVariant = currentLocaleToken.nextToken();
            }
	 }

      // Changes the session's locale for this and later requests. The dir attribute written above
      // was already based on the previous locale, while the second html tag below uses this one.
      context.getLocaleContext().setLocale(new java.util.Locale(setLanguage, setCountry, setVariant));
   }

  // Tests only the lowest bit of the log flag. For example, flag 3 gives 3 & 1 = 1 and logs the
  // visit, while flag 2 gives 0 and does not.
  if ((1 & context.getSecurityContext().getLogFlag()) == 1)
  {
    int userId = context.getSecurityContext().getUserId();
    // Uses the context's company id when isAustin() is true, otherwise the security context's
    // company id.
    int compId = (context.isAustin()) ? companyId : context.getSecurityContext().getCompanyId();
    com.ibm.ccd.common.gendb.GenSecLogUseractivityTable.insert(context, new com.ibm.ccd.common.gendb.GenSecLogUseractivity(userId, compId, subMenu, new java.util.Date()));
  }

	// Records the current page in the context's local context.
	context.getLocalContext().setPage(subMenu);


	// Header timing span, closed once the breadcrumb and hidden inputs have been written.
	context.getPerfLog().begin("Page::Header::" + context.getPageURL(subMenu));

  // A display_look parameter rebuilds the GUI look before the stylesheet and scroller are taken
  // from it.
  if (null != request1.getParameter("display_look"))
  {
	String lookScheme;
	lookScheme = request1.getParameter("display_look");
	context.getGUIContext().buildLook(lookScheme);
  }
 
               // Opens the document head, with the same dir rule now applied to the possibly
               // overridden locale.
               writeText(response, out,"\n\n<html ",block12Bytes);


      if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())) {
               writeText(response, out," dir=\"RTL\" ",block5Bytes);
      }

               writeText(response, out,">\n<head>\n<title>",block13Bytes);
              out.print(com.ibm.ccd.common.menu.Tools.displayTitle(context, subMenu));
               writeText(response, out,"</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=",block14Bytes);
              // The meta charset comes from a constant, while the HTTP header above names
              // ISO-8859-1.
              out.print(com.ibm.ccd.common.util.Const.CHARSET_VALUE);
               writeText(response, out,"\">\n\n",block15Bytes);
              out.print(com.ibm.ccd.common.jspTools.UtilBean.getHeadFont());
               writeText(response, out,"\n<script src=\"/js/tools.js\"></script>\n\n",block16Bytes);

               writeText(response, out,"\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n",block17Bytes);

 

  	// Session length in seconds from configuration, with 1800 as the fallback passed to checkInt.
  	int curSessionTimeout = com.ibm.ccd.common.util.StringUtils.checkInt(com.ibm.ccd.common.util.Configuration.getValue("max_inactive_interval"), 1800);
              // Integer sixth of the session length. For example, 1800 gives 300.
              int curReminderTimeout = curSessionTimeout/6;

               writeText(response, out,"\n\n",block2Bytes);
              out.print(context.getGUIContext().getLook().getStyleSheet());
               writeText(response, out,"\n\n",block2Bytes);
              out.print(com.ibm.ccd.common.jspTools.UtilBean.getAppFont(context));
               writeText(response, out,"\n\n",block2Bytes);

               writeText(response, out,"\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ",block18Bytes);
              // Threshold in milliseconds after which the reminder appears. With 1800 and 300 it
              // is (1800 - 300) * 1000 = 1500000, and the same value is printed into every later
              // slot.
              out.print(((curSessionTimeout - curReminderTimeout) * 1000));
               writeText(response, out,")\n        {\n            if (window.confirm(\"",block19Bytes);
              // Passes the reminder length in whole minutes, 300 / 60 = 5. Integer division rounds
              // down, so a 100-second session gives 16 / 60 = 0.
              out.print(context.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{curReminderTimeout/60 + ""}));
               writeText(response, out,"\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ",block20Bytes);
              out.print(((curSessionTimeout - curReminderTimeout) * 1000));
               writeText(response, out,");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ",block21Bytes);
              out.print(((curSessionTimeout - curReminderTimeout) * 1000));
               writeText(response, out,"-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ",block22Bytes);
              out.print(((curSessionTimeout - curReminderTimeout) * 1000));
               writeText(response, out,")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"",block23Bytes);
              out.print(context.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{curReminderTimeout/60 + ""}));
               writeText(response, out,"\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ",block24Bytes);
              out.print(((curSessionTimeout - curReminderTimeout) * 1000));
               writeText(response, out,");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ",block25Bytes);
              out.print(((curSessionTimeout - curReminderTimeout) * 1000));
               writeText(response, out,"-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ",block26Bytes);
              out.print(((curSessionTimeout - curReminderTimeout) * 1000));
               writeText(response, out,");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ",block27Bytes);
              out.print(((curSessionTimeout - curReminderTimeout) * 1000));
               writeText(response, out,");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n",block28Bytes);
              // Toolbar position markup from the helper, placed between the button script and the
              // dock bar script.
              out.print(com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(context));
               writeText(response, out,"\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n",block29Bytes);

 
	// menus receives the finished breadcrumb table, while linkLine collects its cells from the
	// current page back to the root.
	StringBuffer menus = new StringBuffer();
	StringBuffer linkLine = new StringBuffer();
  	// Must return a menu for this page, since getColorSchemeName and the parent walk dereference
  	// it.
  	menu = context.getMenu(subMenu);
	// The color scheme supplies the separator image placed between breadcrumb cells.
	com.ibm.ccd.common.menu.interfaces.IColorScheme cs = context.getGUIContext().getColorScheme(menu.getColorSchemeName());

	menus.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
	// The current page is the last cell. It takes the remaining width and has no link.
	linkLine.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	linkLine.append("<b><font color='#111111'>");
	linkLine.append(menu.getMainPageName(context));
	linkLine.append("</font></b></td>");


	// Prepend a link for each parent menu to build the breadcrumb path
	while (menu.getParentMenu() != null)
	{
	  menu = menu.getParentMenu();
	  // The root menu is labelled by its menu name, and every other ancestor by its main page
	  // name.
	  String mainPageName = (null == menu.getParentMenu()) ? menu.getName(): menu.getMainPageName(context);

	 
	  // Prepends by building a new buffer and appending the old cells after it. With root R,
	  // parent P and current page C, the result is R link, separator, P link, separator, C text.
	  StringBuffer tmpLinkLine = linkLine;
	  linkLine = new StringBuffer();


	  // Attributes use single quotes because the finished markup is printed unescaped inside a
	  // double-quoted JavaScript string after block 35.
	  linkLine.append("<td valign='middle' nowrap style='font-size:7pt'>");
	  linkLine.append("<a target=rightframe href='");
	  linkLine.append(context.getPageURL(menu.getMainPageId()));
	  linkLine.append("'><b><font color='#111111'>");
	  linkLine.append(mainPageName);
	  linkLine.append("</font></b></a></td>");
	  linkLine.append("<td valign='middle'>" + cs.getSeparatorImgTag(context) + "</td>");
	  linkLine.append(tmpLinkLine);
	}

	menus.append(linkLine);
	menus.append("</tr></table>");

  	
               writeText(response, out,"\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n",block30Bytes);
 // The bookmark script is emitted only for pages flagged as addable or bookmarkable, and otherwise
 // the declared variables stay empty.
 if (context.getPageAddFlag(subMenu) || context.getPageBookmarkableFlag(subMenu)) 
    {
        // The link markup is escaped with escapeForJS when printed, because it is placed inside a
        // single-quoted argument of addLink.
        String page_bookmark_mylinks_title_tag = "<a class=popupMenu target=rightframe href=\"" + context.getPageURL(subMenu)+ "\">"+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+context.getPageTitle(subMenu) + "</td></a>";        
               writeText(response, out,"\n   page_bookmark_mylinks_submenu_id = '",block31Bytes);
              out.print(context.getPageId(subMenu));
               writeText(response, out,"';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('",block32Bytes);
              out.print(subMenu);
               writeText(response, out,"', '",block33Bytes);
              out.print(com.ibm.ccd.common.util.StringUtils.escapeForJS(page_bookmark_mylinks_title_tag));
               writeText(response, out,"');\n           }\n        }\n    }\n",block34Bytes);
 }  

               writeText(response, out,"\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"",block35Bytes);
              out.print(menus.toString());
               writeText(response, out,"\";\n    }\n}\n\n</script>\n\n",block36Bytes);

// Hidden fields carry both the numeric page id and its string id.
out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+context.getPageId(subMenu)+"'>");


	// Closes the header timing span and opens the body span, which ends after the body whether it
	// showed the warning or the console.
	context.getPerfLog().end("Page::Header::" + context.getPageURL(subMenu));

    context.getPerfLog().begin("Page::Body::" + context.getPageURL(subMenu));
      // The context was marked invalid by the permission check above. It shows the warning and
      // no-privilege message and then resets the flag, so the next request in this session starts
      // valid.
      if (!context.isValid())
      {


        out.println(context.getGUIContext().getLook().startParagraph(subMenu, context.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_WARNING).toString(), -1));
        out.println(context.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
        out.println(context.getGUIContext().getLook().endParagraph());
        context.setValid(true);
      }
      else
      {

               // Localized messages are escaped for JavaScript because each one is placed inside a
               // double-quoted string.
               writeText(response, out,"\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"",block37Bytes);
              out.print(com.ibm.ccd.common.util.StringUtils.escapeForJS(context.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
               writeText(response, out,"\";\n  this.ITEM_MODIFIED_JS = \"",block38Bytes);
              out.print(com.ibm.ccd.common.util.StringUtils.escapeForJS(context.getMessage(com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
               writeText(response, out,"\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ",block39Bytes);
  		  out.print(com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ? "true" : "false");
		   writeText(response, out,";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ",block40Bytes);
		  // True only when the configured default locale constant equals "ja_JP".
		  out.print(com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false");
               writeText(response, out,";\n\n</script>\n",block41Bytes);
               writeText(response, out,"\n\n",block2Bytes);

   
    com.ibm.ccd.console.interfaces.IConsole console;
    
    // The console writes its markup straight to out, so it must be created after the head and
    // script blocks have been written.
    console = new com.ibm.ccd.console.security.CatalogAccessConsole(context, request1, out, subMenu);


    // The form must be opened before display and closed after it, so the rows land inside the
    // table form.
    console.startTableForm();
    console.display();
    console.endTableForm();
   
    // Create the back link
    com.ibm.ccd.common.selectBeans.BackLink backlink = new com.ibm.ccd.common.selectBeans.BackLink(request1); 
    
    // Create the button bar
    com.ibm.ccd.common.util.ButtonList bl = new com.ibm.ccd.common.util.ButtonList();


    // The button bar holds the back link and a submit for a new privilege, built with -1 as its
    // id.
    bl.addButton(context, backlink);
   
	bl.addButton(new com.ibm.ccd.common.web.webactions.gen.NewCtrAccessPrvWA(context, -1).getSubmit(true));


   // Back link that leads back to this console, used by the edit and new forms
   com.ibm.ccd.common.selectBeans.BackLink consoleBacklink = backlink.addNewLink(com.ibm.ccd.common.menu.Tools.getURL(context, subMenu), console.getTitle(), "");
      
               writeText(response, out,"\n\n",block2Bytes);
 // Writes the console's reload form between the table and the button bar.
 console.displayReloadForm(); 
               writeText(response, out,"\n\n",block2Bytes);
              // The look wraps the button list in a scroller for this page, and the list itself is
              // printed through its toString.
              out.print(context.getGUIContext().getLook().getScroller(subMenu, bl));
               writeText(response, out,"\n",block1Bytes);
              out.print(bl);
               writeText(response, out,"\n\n",block2Bytes);
              // Each form helper returns markup together with its script, tied to the given back
              // link.
              out.print(com.ibm.ccd.common.web.webactions.gen.EditCtrAccessPrvWA.getFormAndJS(context, consoleBacklink));
               writeText(response, out,"\n",block1Bytes);
              out.print(com.ibm.ccd.common.web.webactions.gen.NewCtrAccessPrvWA.getFormAndJS(context, consoleBacklink));
               writeText(response, out,"\n",block1Bytes);
              out.print(com.ibm.ccd.common.web.webactions.gen.DeleteCtrAccessPrvWA.getFormAndJS(context, backlink));
               writeText(response, out,"\n\n",block2Bytes);
 
               writeText(response, out,"\n",block1Bytes);
 
               writeText(response, out,"\n",block1Bytes);
 
               writeText(response, out,"\n",block1Bytes);
               // Starts the footer; it runs only in the valid branch, while the invalid branch
               // skips straight to the footer script.
               writeText(response, out,"\n\n\n<!-- start footer -->\n\n",block42Bytes);
                        }
                       // Reached only when the body finished without an exception. On failure, the
                       // catch below writes the error script instead.
                       context.getPerfLog().end("Page::Body::" + context.getPageURL(subMenu));

               // The client-time script is opened here, and the line printed next appends server
               // time before block 44 closes the script.
               writeText(response, out,"\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n",block43Bytes);
// Failures while stopping the timer or updating statistics are printed and swallowed, so the
// script opened above is still closed.
try{ austTimer.stop(); 

              out.println("sPerformance += \"[Server (ms): " + austTimer.getDiff()+"]\";");
	com.ibm.ccd.perf.common.AustinPerformance.update(subMenu, austTimer.getDiff());
}
catch (Throwable eAlert) { eAlert.printStackTrace();}
               writeText(response, out,"\n// alert(sPerformance);\n</script>\n\n",block44Bytes);
      // Bottom row markup from the look, written before the closing body and html tags.
      out.println(context.getGUIContext().getLook().displayBottomRow(subMenu));
               writeText(response, out,"\n\n</body>\n</html>\n",block45Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
 
               writeText(response, out,"\n\n",block2Bytes);
               writeText(response, out,"\n",block1Bytes);
         }
  catch (Throwable eMD)
  {
      // Default error output, a script that sends the top window to the static error page. The
      // user's locale setting is passed as a parameter, or an empty string when it is missing.
      String MD_BUG = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + com.ibm.ccd.common.menu.Tools.getURL(context, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + com.ibm.ccd.common.util.StringUtils.checkString(context.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n" + "</script>\n";
      try {
        // Exceptions of the application's own exception type are not logged here; any other
        // throwable is logged under "jsp.footer".
        if (!(eMD instanceof com.ibm.ccd.common.error.AustinException)) com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", eMD);
        // Shows the stack trace in the page instead of redirecting only when exception_visible is
        // "true" and isAustin() is true.
        if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "")) && context.isAustin())
        {
          java.io.CharArrayWriter caw = new java.io.CharArrayWriter(1000);
          java.io.PrintWriter pw = new java.io.PrintWriter(caw);
          eMD.printStackTrace(pw);
          MD_BUG = com.ibm.ccd.common.jspTools.UtilBean.showError(context, caw.toString());
          pw.close();
        }

      } catch (Throwable t) {
        // Errors while building the error output are ignored
      }
      finally
      {
        // Printed in a finally block, so either the redirect script or the stack trace page is
        // written even when building it failed.
        out.println(MD_BUG);
      }

   }
  finally
  {
    // Runs on success, on error and after the catch. It cleans up, closes the "Page::" span,
    // switches to a transaction for the perf log dump, and commits, rolling back if any step
    // throws.
    try {
      context.getDBContext().cleanUp();
      context.getPerfLog().end("Page::" + context.getPageURL(subMenu));
      context.getDBContext().useTransaction();
      // The dump's return value identifies the stored profile and is used in the popup link below.
      int temp = context.getPerfLog().dump();
      try
      {
        // Shows a link to the profile analysis page only while the session holds a PERF_POPUP
        // entry. Failures are logged without stopping the commit.
        if(context.getSessionContext().getFromSession("PERF_POPUP") != null && (showPerfPopup != 0))
          {
        String target = com.ibm.ccd.common.menu.Tools.getURL(context, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
        target = target + "?profile_id=" + temp;
        String s = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(context, "<b><u> Page Profile </u></b>",
                          "onClick=\"openTrigoPopupWin('" + target + "'); return false;\"", false, null);
        out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(context, "Profile info for "+ temp + " ready at " + s));
          }
      } catch (Throwable f) {
    com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", f);
      }
      context.getDBContext().commit();
    } catch (Throwable ltemp)
    {
      context.getDBContext().rollback();
      ltemp.printStackTrace();
      com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", ltemp);
    } finally {
      // Cleans up again whether the commit or the rollback ran.
      context.getDBContext().cleanUp();
    }

    
    // Pairs with the registration at the start of the inner try and runs even when the page body
    // threw.
    com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
  }

  // Some call during rendering may have set a forward URL. The page's output is then discarded and
  // the request forwarded there with the stored parameters.
  if (null != context && null != context.getGUIContext() && context.getGUIContext().isJSPForwardSet())
  {
      StringBuffer varString = new StringBuffer("");
      java.util.HashMap forwardParams = context.getGUIContext().getJSPForwardParams();
      if(null != forwardParams && forwardParams.size()>0)
      {
   	  int index=0;
	  // Joins the entries with "?" before the first and "&" before the rest. For example, {a=1,
	  // b=2} gives "?a=1&b=2", in the map's iteration order.
	  for (java.util.Iterator it = forwardParams.entrySet().iterator(); it.hasNext();) {
               java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
               String k = (String) entry.getKey();
               String v = (String) entry.getValue();
                if(index==0)
		{
			varString.append("?"+k+"="+v+"");
		}
			else
			{
		          varString.append("&"+k+"="+v+"");
        		}
			index++;
			
          }   
      }
      // The query string is passed on as UTF-8 bytes read as ISO8859-1
      String forwardUrl = context.getGUIContext().getJSPForwardURL() + new String((varString.toString()).getBytes("UTF-8"), "ISO8859-1");
      // Cleared before forwarding, so the session-scoped context does not forward the next request
      // as well.
      context.getGUIContext().setJSPForwardURL(null);
      // clear throws IOException once the buffer has been flushed, for example after more than
      // 8192 characters with autoflush. The outer catch then passes it to handlePageException.
      out.clear();
      pageContext.forward(forwardUrl);
      return;
    }

    
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
               writeText(response, out,"\n",block1Bytes);
     }
     catch (Throwable e) {
         // A SkipPageException ends the page without error handling. Other throwables unwind
         // nested body writers back to the page writer, release tags and go to the page exception
         // handler.
         if (!(e instanceof javax.servlet.jsp.SkipPageException)){
             while (out != null && out != _jspx_out)
                out = pageContext.popBody();
             releaseTags(__jsp_parent__);
             pageContext.handlePageException(e);
          }
     }
  }
}
