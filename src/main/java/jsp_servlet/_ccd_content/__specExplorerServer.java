/*
 * Answers requests for a spec explorer with XML, choosing one operation from the "doit" parameter.
 * The operations search specs and nodes, list a node's children, browse nodes for dynamic
 * selection, list specs that use an attribute group, show children with their group membership,
 * list company locales, commit, and delete or reorder nodes. _jspService writes the XML prologue,
 * wraps the request and reads the context object from the session, then emits a specExplorerServer
 * element filled by one switch branch. Read branches build SQL text and stream the rows as
 * elements; write branches change a mutable spec and save it with toDB. Static text goes out
 * through writeText, which uses pre-encoded bytes only while the response charset stays compatible
 * with ISO-8859-1.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.IQuery;
import com.ibm.ccd.common.db.Int1DProcessor;
import com.ibm.ccd.common.db.String1DProcessor;
import com.ibm.ccd.common.db.String2DProcessor;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.enums.gen.CommonAttributesEnum;
import com.ibm.ccd.common.enums.gen.NodeTypeEnum;
import com.ibm.ccd.common.enums.gen.SpecExplorerServerEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.SQLConstJava;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page resource
 * named in _staticIsStale has changed.
 */
public final class __specExplorerServer extends JspBase
	implements StaleIndicator {

	/**
	 * Declared before the byte-array fields so that its true initializer runs first; if it were
	 * declared later, that initializer would overwrite a false set by toBytes while those arrays
	 * were being built. Once false, writeText always prints strings instead of writing bytes.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * The charset used to pre-encode the static blocks, and the name hasEncodingChanged compares
	 * the response charset against.
	 */
	private static final String originalEncoding = "ISO-8859-1";
	/**
	 * Each text block is kept both as a String and as ISO-8859-1 bytes, so that writeText can fall
	 * back to printing the String when the bytes cannot be used.
	 */
	private static final String block0 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[] block0Bytes = toBytes("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");
	private static final String block1 = "\n";
	private static final byte[] block1Bytes = toBytes("\n");
	private static final String block2 = "\n\n";
	private static final byte[] block2Bytes = toBytes("\n\n");
	
	static int subMenu = ResourceList.PAGE_OBJ_CATALOG_EXPLORER_SERVER;
	private static Logger logger = Logger.getLogger("jsp.catalogExplorerServer");
	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	
	/**
	 * Walks from the given tag up through its parents until it reaches null, so a null argument
	 * returns at once. Classic Tags get release() with any exception ignored. Any other JspTag is
	 * treated as a SimpleTag and only followed to its parent.
	 */
	private static void releaseTags(JspTag tag)
	{
		Object nextTag = tag;
		do
		{
			if (nextTag == null)
			{
				break;
			}
			if (nextTag instanceof Tag)
			{
				Tag t = (Tag)nextTag;
				// The parent is read before release() because release is meant to reset the tag's
				// state, and reading it afterwards could lose the link up the chain.
				nextTag = ((Tag)nextTag).getParent();
				try
				{
					t.release();
				}
				catch(Exception ex)
				{
				}
			}
			else
			{
				nextTag = ((SimpleTag)nextTag).getParent();
			}
		}
		while(true);
	}

	/**
	 * Casts the servlet context to a StaleChecker, so this only works on a container whose context
	 * implements that interface.
	 */
	public boolean _isStale()
	{
		return __specExplorerServer._staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	}

	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
	{
		// The checker compares the page path with the fixed stamp, version and zone values passed
		// here, and reports whether the resource has changed.
		if (checker.isResourceStale("/ccd_content/specExplorerServer.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
		{
			return true;
		}
		return false;
	}

	/**
	 * Fast path: writes the pre-encoded bytes through the container's ByteWriter, which needs
	 * writerOut to be that type. Otherwise it prints the String so the writer encodes it with the
	 * response charset. For example, if the response reports UTF-8, hasEncodingChanged returns
	 * true and the String path is taken.
	 */
	private static void writeText( javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writerOut , String block , byte[] bytes ) throws IOException
	{
		if (__specExplorerServer.encodedBytesOk && !__specExplorerServer.hasEncodingChanged( response ))
		{
			((weblogic.servlet.jsp.ByteWriter)writerOut).write( bytes , block );
		}
		else
		{
			writerOut.print( block );
		}
	}

	/**
	 * Returns false only for ISO-8859-1, Cp1252, ISO8859_1 and ASCII. Any other name, including
	 * null when no charset is set, counts as changed, because none of the equals calls match null.
	 */
	private static boolean hasEncodingChanged( javax.servlet.ServletResponse response )
	{
		String encoding = response.getCharacterEncoding();
		if (!__specExplorerServer.originalEncoding.equals( encoding )
		 && !"Cp1252".equals( encoding )
		 && !"ISO8859_1".equals( encoding )
		 && !"ASCII".equals( encoding ))
		{
			if (!__specExplorerServer.originalEncoding.equals( encoding ))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * On an unsupported charset it clears encodedBytesOk and returns null. writeText tests that
	 * flag before it touches the array, so a null array is never written.
	 */
	private static byte[] toBytes( String block )
	{
		try
		{
			return block.getBytes( __specExplorerServer.originalEncoding );
		}
		catch( java.io.UnsupportedEncodingException e )
		{
			__specExplorerServer.encodedBytesOk = false;
		}
		return null;
	}

    /**
     * Handles the dynamic-selection browse: it turns the nodeId and nodeStr parameters into query
     * text from SQLConstJava and prints one node element per row inside a results element. Each
     * row is read as name, id and type.
     */
    private static void dynamicSelectionBrowseNode(AustinContext ctx, JspWriter out, HttpServletRequest fuzaoRequest)
        throws AustinException, IOException
    {
        String specId = fuzaoRequest.getParameter("specId");
        String nodeId = fuzaoRequest.getParameter("nodeId");
        String nodeStr = fuzaoRequest.getParameter("nodeStr");
        String[] localeStr = fuzaoRequest.getParameterValues("locales");

        // String.valueOf of the int from checkInt (default -1) means only digits and an optional
        // minus sign reach the query text, whatever the client sent.
        if(nodeId != null)
            nodeId = String.valueOf(com.ibm.ccd.common.util.StringUtils.checkInt(nodeId, -1));
        // Doubles single quotes the SQL-literal way, so a'b becomes a''b before being placed
        // inside quotes in the query.
        if(nodeStr != null)
            nodeStr = nodeStr.replace("'", "''");

        // A missing parameter stays null and is passed to SQLConstJava as null.
        String q = SQLConstJava.specExplorerServerDynamicSelectionBrowseNodeQuery(nodeId, nodeStr);

        IQuery query = ctx.getDBContext().newQuery(q);
        String[][] nodes = (String[][])query.execute(String2DProcessor.inst());

        out.println("<results>");
        for(int i = 0; i < nodes.length; ++i)
        {
            String nodeName = nodes[i][0];
            String nodeID = nodes[i][1];
            String nodeType = nodes[i][2];

            // Keeps only the part after the last slash, so "Top/Sub/Leaf" prints as "Leaf"; a name
            // with no slash is printed whole.
            int j = nodeName.lastIndexOf('/');
            if(j != -1)
                nodeName = nodeName.substring(j + 1);

            out.println("<node id=\"" + nodeID + "\" type=\"" + nodeType + "\">" + nodeName+ "</node>");
        }

        out.println("</results>");
    }


	/**
	 * Drives the whole response. writerOut and out start as the same page writer; out may later be
	 * moved back to it by popBody in the outer catch.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		getServletConfig().getServletContext();
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		JspWriter writerOut = pageContext.getOut();
		JspWriter out = pageContext.getOut();
		// Creates a session if there is none, so the getSession() call below returns one when it
		// reads the ctx attribute.
		request.getSession( true );

		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspTag tag = null;

		try {
			// Replaces the Content-Type header set just above, so the body is sent as XML declared
			// as UTF-8, which matches the prologue written next.
			response.setContentType("text/xml;charset=UTF-8");
			writeText( response, writerOut, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", block0Bytes);
			writeText( response, writerOut, block1, block1Bytes);

					// Registers this page with FuzaoThread. The inner finally block pairs this
					// with unregisterThread once the inner try has been entered.
					FuzaoThread.registerJSP("SpecExplorerServer");
					// From here on, parameters are read through the FuzaoRequest wrapper, and this
					// wrapped request is also what case 2 passes on.
					request = new FuzaoRequest(request);
					AustinContext ctx = (AustinContext) request.getSession().getAttribute("ctx");

			// The root element is closed in the inner finally block, so it is closed even when a
			// branch throws.
			out.println("<specExplorerServer>");
try
							// extracting enum value for case..
							{
							// A missing "doit" becomes "" through the checkString default. When no
							// enum entry matches and null comes back, neither branch below runs
							// and the root element stays empty.
							SpecExplorerServerEnum enumValue = SpecExplorerServerEnum.getEnumFromDbName(
							com.ibm.ccd.common.util.StringUtils.checkString(request.getParameter("doit"), ""));
							// Read once and used twice: as the gate just below, and as the value
							// reported in case 0. The gate compares num values, so any entry whose
							// num is at or above the delete entry's num gets the error element
							// instead of running when the caller lacks modify_spec.
							boolean modify_spec = ctx.getSecurityContext().hasAccess( ObjectActionInfo.Spec__modify_spec);
							// deleting and moving nodes (deleteNode and after) change the spec
							if(enumValue != null && enumValue.num >= SpecExplorerServerEnum.DELETE_NODE_ENUM.num && !modify_spec)
								out.println("<error>" + ctx.getMessage(ResourceList.CATEGORY_ERROR_UNABLE_TO_RETRIEVE_DATA).toString() + "</error>");
							else if(enumValue != null)
								{
									// Switches on the num field, not on the enum constant, so the
									// case labels must stay equal to the entries' num values.
									switch(enumValue.num)
										{
									// Paging comes from start and maxResults. Integer.parseInt
									// throws on a missing or non-numeric value, and the catch
									// below turns that into the error element. Both the spec
									// section and the node section are written only when
									// specSearchStr is present; otherwise this case prints
									// nothing.
									case 0 : // search specs and nodes by name
										{
										String specSearchStr = request.getParameter("specSearchStr");
										String nodeSearchStr = request.getParameter("nodeSearchStr");
										int start = Integer.parseInt(request.getParameter("start"));
										int end = start + Integer.parseInt(request.getParameter("maxResults"));
										if(specSearchStr != null)
										{

										// With a non-empty nodeSearchStr, only specs that own a
										// node whose name matches are listed. A null or empty
										// value leaves the spec search unrestricted.
										String nodesPart = "";
										if(nodeSearchStr != null && !nodeSearchStr.equals(""))
										{
																	nodesPart += " and exists (select 1 from nod where upper(nod_name) like '"
																	+ com.ibm.ccd.common.util.StringUtils.escapeSqlSearch(nodeSearchStr) + "' and nod_next_version_id = 999999999 and nod_spec_id = spc_id)";
										}

										// One row per matching spec is produced by joining each
										// spec to its ROOTNODE node, which yields name, id and
										// root node id.
										IQuery spcQuery = ctx.getDBContext().newQuery("select spc_name, spc_id, nod_id from spc, nod where upper(spc_name) like '"
																													+ com.ibm.ccd.common.util.StringUtils.escapeSqlSearch(specSearchStr)
																													+ "' and nod_spec_id = spc_id and nod_type = 'ROOTNODE' and nod_next_version_id = 999999999" + nodesPart);
										// The count runs first so that end can be clamped: with
										// start 20, maxResults 10 and 25 matches, end goes from 30
										// to 25. The ranged query runs only when the count is
										// above zero.
										int total = ((int[])spcQuery.getCountQuery().execute(Int1DProcessor.inst()))[0];
										end = Math.min(end, total);
										out.println("<specs start=\"" + start + "\"  end=\"" + end + "\" count=\"" + total + "\">");

										if(total > 0)
										{
											// Rows are ordered by the first column, the spec name,
											// and only the clamped start-to-end window is fetched.
											String[][] spcs = (String[][])spcQuery.getOrderByQuery(0, true).getRangeQuery(start, end).execute(String2DProcessor.inst());
											for(int i = 0; i < spcs.length; ++i)
											{
												String specName = spcs[i][0];
												String specID = spcs[i][1];
												String rootNodeID = spcs[i][2];

												out.println("<spec id=\"" + specID + "\" rootNodeId=\"" + rootNodeID+ "\" name=\"" + specName + "\">");
												
												//privileges
												out.println("<security>");
												
												// Every spec element carries the caller's
												// modify_spec permission as read at the top of the
												// request.
												if(modify_spec )
												out.println("<privilege name=\"modify_spec\" access=\""+ modify_spec+"\"/>");
												else
												out.println("<privilege name=\"modify_spec\" access=\""+ modify_spec+"\"/>");

												out.println("</security>");
												
												out.println("</spec>");
											}
										}

										out.println("</specs>");
										
										// searching nodes based on spec and nodename...
										String query = "select nod_id, nod_name, spc_name, spc_id from nod, spc, noa where " +
																										"upper(nod_name) like '"
																											+ com.ibm.ccd.common.util.StringUtils.escapeSqlSearch(nodeSearchStr) + "' and nod_next_version_id = 999999999 and nod_spec_id = spc_id " + 
																											"and upper(spc_name) like '"
																											+ com.ibm.ccd.common.util.StringUtils.escapeSqlSearch(specSearchStr) + "' and noa_next_version_id = 999999999 and noa_node_id = nod_id and noa_name = 'TYPE' and noa_value != 'GROUPING'";
										// The node search matches node and spec names and skips
										// nodes whose TYPE attribute is GROUPING. A specId other
										// than -1 narrows it to one spec.
										int spc_id  = com.ibm.ccd.common.util.StringUtils.checkInt(request.getParameter("specId"), -1);

										// -1 is taken to mean that no nodeId was supplied.
										int node_id = com.ibm.ccd.common.util.Checks.checkNodeId(request.getParameter("nodeId"));
										if(spc_id != -1)
											query += " and spc_id = " + spc_id;
										// With a nodeId, the whole query is replaced by the
										// SQLConstJava search query built from the two ids. The
										// name filters and the spec clause appended above are then
										// dropped.
										if(node_id != -1)
										query = SQLConstJava.specExplorerServerSearchQuery(spc_id, node_id);
										
										IQuery nodeQuery = ctx.getDBContext().newQuery(query);
										total = ((int[])nodeQuery.getCountQuery().execute(Int1DProcessor.inst()))[0];
										// end is rebuilt from start plus maxResults rather than
										// reused, because the earlier end was clamped to the spec
										// count. With start 0, maxResults 50, 3 specs and 40
										// nodes, the spec section ends at 3 and the node section
										// at 40.
										end = Math.min(start + Integer.parseInt(request.getParameter("maxResults")), total);
										out.println("<nodes start=\"" + start + "\"  end=\"" + end + "\" count=\"" + total + "\">");
										
										if(total > 0)
										{
											// Rows are ordered by the third column, the spec name,
											// so rows of one spec sit next to each other, which
											// the grouping loop depends on.
											String[][] nodes = (String[][])nodeQuery.getOrderByQuery(2, true).getRangeQuery(start, end).execute(String2DProcessor.inst());
											
											String prevSpec = null;
											for(int i = 0; i < nodes.length; ++i)
											{
												String nodeID = nodes[i][0];
												String nodeName = nodes[i][1];
												String specName = nodes[i][2];
												String specID = nodes[i][3];
												
												// Opens a new spec element each time the spec name
												// changes and closes the one before it. Rows A, A, B
												// give spec A with two nodes, then spec B with one
												// node.
												if(!specName.equals(prevSpec))
												{
													if(prevSpec != null)
														out.println("</spec>");
													
													prevSpec = specName;
													out.println("<spec name=\"" + specName + "\">");
												}
												
												out.println("<node id=\"" + nodeID + "\" specId=\"" + specID + "\">" + nodeName+ "</node>");
											}
											// Closes the last group. When no rows came back, no
											// spec element was opened, so nothing is closed.
											if(nodes.length > 0)
												out.println("</spec>");
									}
									out.println("</nodes>");
								}
								break;	
							}
									// specId is turned into numeric text, while nodeId stays raw
									// so that the literal "rootNode" can be recognised. A missing
									// nodeId makes equals throw, and the catch turns that into the
									// error element.
									case 1 : // list the child nodes of a node
										{
											String specIdStr = String.valueOf(com.ibm.ccd.common.util.StringUtils.checkInt(request.getParameter("specId"), -1));
											String nodeIdStr = request.getParameter("nodeId");
											
											//getting primary key node...
											String rootNodePK_ID = null;
											// For "rootNode", the spec's ROOTNODE id replaces the
											// parameter. The spec's primary-key attribute value is
											// also fetched so that the matching child can be
											// flagged. If the spec has no root node row, indexing
											// [0] throws and the error element is written.
											if(nodeIdStr.equals("rootNode"))
                                            {
                                                // ("rootNode" root node is special node..)
                                               String q_rootNode = 
                                                                    "select nod_id from nod " +
                                                                    "where nod_spec_id = " + specIdStr + " "+
                                                                    "and nod_next_version_id = " + 999999999 +" "+
                                                                    "and nod_type = '"+NodeTypeEnum.ROOTNODE_ENUM.db+"'";
                                                nodeIdStr = ((String[])ctx.getDBContext().newQuery(q_rootNode).execute(String1DProcessor.inst()))[0];
                                             
                                                String pkNodeWhere = 
                                                                    "select spa_value from spa " +
                                                                    "where spa_spec_id = " + specIdStr + " " +
                                                                    "and spa_next_version_id = " + 999999999+ " "+
                                                                    "and spa_name = '" + CommonAttributesEnum.PRIMARY_KEY_ENUM.db + "'";
                                                String[] keyValues = (String[])ctx.getDBContext().newQuery(pkNodeWhere).execute(String1DProcessor.inst());
                                                    // If the spec has no primary-key attribute,
                                                    // rootNodePK_ID stays null and no child gets the
                                                    // pkNode flag.
                                                    if(keyValues != null && keyValues.length>0)
                                                rootNodePK_ID = keyValues[0];
                                                
                                            }
											else
												nodeIdStr = String.valueOf(com.ibm.ccd.common.util.StringUtils.checkInt(nodeIdStr, -1));
											
											// Selects the children of nodeIdStr within the spec
											// through the hierarchy table and joins each child's
											// TYPE attribute under the alias noa_type. The alias
											// noa_localized, read in the SELECT below, is not
											// defined in this text, so it has to come from the
											// SQLConstJava join and FROM pieces.
											String nodeWhere = "noh_spec_id = "+specIdStr+
																   "   AND nod_spec_id = noh_spec_id " +
																   "   AND noa_type.noa_spec_id = noh_spec_id " +
																   "   AND noh_parent_node_id = "+nodeIdStr+"" +
																   "   AND noh_next_version_id = " + 999999999+
																   "   AND nod_id = noh_child_node_id" +
																   "   AND nod_next_version_id = " + 999999999 +
																   "   AND noa_type.noa_node_id = nod_id" +
																   "   AND noa_type.noa_next_version_id = " + 999999999+
																   "   AND noa_type.noa_name ='TYPE'"+
																   SQLConstJava.attributeSelectionGetNodesQueryStrGetWhereClauseJoins1();
											
											
											// ORDER BY noh_order keeps the children in the order
											// stored in the hierarchy.
											String q = "SELECT nod_name, nod_id, nod_spec_id, noa_type.noa_value, noa_localized.noa_value"+
													SQLConstJava.attributeSelectionGetNodesQueryStrGetFromSubClause(null,null,false,true)+
													" WHERE " + nodeWhere +
													" ORDER BY noh_order ";
	
										IQuery query = ctx.getDBContext().newQuery(q);
										String[][] nodes = (String[][])query.execute(String2DProcessor.inst());
										
										out.println("<results>");
										for(int i = 0; i < nodes.length; ++i)
										{
											String nodeName = nodes[i][0];
											
											int j = nodeName.lastIndexOf('/');
											if(j != -1)
												nodeName = nodeName.substring(j + 1);
											
											
											String nodeID = nodes[i][1];
											String spc_id = nodes[i][2];
											// TYPE equal to the grouping value gives GROUPING.
											// Otherwise a fifth column of exactly "yes" gives
											// LOCALIZED, and anything else, null included, gives
											// LEAF.
											String nodeType = BasicTypeEnum.GROUPING_ENUM.db.equals(nodes[i][3]) ? "GROUPING" : ( "yes".equals(nodes[i][4]) ? "LOCALIZED" : "LEAF");
											out.print("<node id=\"" + nodeID + "\" specId=\"" + spc_id + "\" type=\"" + nodeType + "\"");
											// Only set when listing the root's children, since
											// rootNodePK_ID is assigned only in the rootNode path.
											if(nodeID.equals(rootNodePK_ID))
												out.print(" pkNode=\"true\"");
											out.println(">" + nodeName+ "</node>");
										}
									
										out.println("</results>");
										break;
										}
										case 2 : // dynamic selection browse
										{

											// The wrapped request is passed on, so the helper
											// reads its parameters through the same wrapper.
											dynamicSelectionBrowseNode(ctx, out, request);
											break;
										}
									// Lists, one per spec, the root nodes of specs that have
									// attribute-group definitions for the named group, with the
									// same start, maxResults and count clamping as case 0.
									case 3 : // specs using an attribute group
										{
										
										int start = Integer.parseInt(request.getParameter("start"));
										int end = start + Integer.parseInt(request.getParameter("maxResults"));
										String groupName = request.getParameter("group_name");
										// Single quotes are doubled because the name is placed
										// inside a quoted SQL literal.
										if(groupName != null)
											groupName = groupName.replace("'", "''");
										IQuery spcQuery = ctx.getDBContext().newQuery("select distinct nod_name, nod_spec_id, nod_id from agr, agd, nod where agr_attr_group_id = agd_attr_group_id and agr_attr_group_name = '" 
																																+ groupName
																																+ "' and nod_spec_id = agd_spec_id and nod_next_version_id = 999999999 and nod_type = 'ROOTNODE'");
										// The count comes before the ranged fetch, so end never
										// passes the number of matching specs.
										int total = ((int[])spcQuery.getCountQuery().execute(Int1DProcessor.inst()))[0];
										
										end = Math.min(end, total);
										out.println("<results start=\"" + start + "\"  end=\"" + end + "\" count=\"" + total + "\">");
										
										if(total > 0)
										{
											String[][] spcs = (String[][])spcQuery.getOrderByQuery(0, true).getRangeQuery(start, end).execute(String2DProcessor.inst());
											for(int i = 0; i < spcs.length; ++i)
											{
												String name = spcs[i][0];
												String specID = spcs[i][1];
												String rootNodeID = spcs[i][2];

												out.println("<spec id=\"" + specID + "\" rootNodeId=\"" + rootNodeID+ "\">" + name+ "</spec>");
											}
										}
										
										
										out.println("</results>");
										break;
										}
									case 4 : // child nodes with their attribute group membership
										{
										// Both ids go through checkInt and String.valueOf, so only
										// numeric text is placed into the SQL below.
										String specIdStr = String.valueOf(com.ibm.ccd.common.util.StringUtils.checkInt(request.getParameter("specId"), -1));
										String nodeIdStr = String.valueOf(com.ibm.ccd.common.util.StringUtils.checkInt(request.getParameter("nodeId"), -1));
										
										String groupName = request.getParameter("group_name");
										if(groupName != null)
											groupName = groupName.replace("'", "''");
										// Defaults to true when show_populated is absent.
										boolean showPopulated = com.ibm.ccd.common.util.StringUtils.checkBoolean(request.getParameter("show_populated"), true);
											
										IQuery nodeQuery;
												
										// When true, only children that belong to the group are
										// returned, and their fourth column is the literal 1. When
										// false, every child is returned and the fourth column is
										// a subquery counting its memberships in the group.
										if(showPopulated)

										nodeQuery = ctx.getDBContext().newQuery(" select nod_name, nod_id, noa_value, 1 from noh,nod,noa,agr, agd where "+
   																			                                        "noh_spec_id = "+specIdStr+" and noh_parent_node_id = "+nodeIdStr+" "+
   																			                                        "and noh_next_version_id = 999999999 and nod_id = noh_child_node_id "+
   																			                                        "and nod_next_version_id = 999999999 and noa_node_id = nod_id and "+
   																			                                        "noa_next_version_id = 999999999 and noa_name ='TYPE' and agr_attr_group_id = agd_attr_group_id "+
   																			                                        "and agr_attr_group_name = '"+groupName+"' and agd_node_id = nod_id and agd_spec_id = "+specIdStr);
										else
										nodeQuery = ctx.getDBContext().newQuery("select nod_name, nod_id, noa_value, "+
   																			                             "(select count(1) from agr, agd where agd_spec_id  = "
   																			                                 +specIdStr+" and agd_node_id = nod_id and " +
   																			                             "agr_attr_group_name = '" + groupName +
   																			                             "' and agd_attr_group_id = agr_attr_group_id) "+
   																			                      " from noh, nod, noa where noh_spec_id = "+
   																			                      specIdStr+" and noh_parent_node_id = "+nodeIdStr+
   																			                      " and noh_next_version_id = 999999999 and nod_id = noh_child_node_id "+
   																			                      "and nod_next_version_id = 999999999 and noa_node_id = nod_id and "+
   																			                      "noa_next_version_id = 999999999 and noa_name ='TYPE'");


										String[][] nodes = (String[][])nodeQuery.execute(String2DProcessor.inst());
										out.println("<results>");
										for(int i = 0; i < nodes.length; ++i)
										{
											String nodeName = nodes[i][0];
											String nodeID = nodes[i][1];
											String nodeType = nodes[i][2];
											// selected is true only when the fourth column's text
											// is exactly "1". A count of 0 gives false.
											boolean populated = nodes[i][3].equals("1");

											int j = nodeName.lastIndexOf('/');
											if(j != -1)
												nodeName = nodeName.substring(j + 1);

											out.println("<node id=\"" + nodeID + "\" type=\"" + nodeType + "\" selected=\"" + populated + "\">" + nodeName+ "</node>");
										}
										
										out.println("</results>");
										break;
										}
									// Lists each company locale, naming it in the user's own
									// locale. The value is Locale.toString, for example en_US,
									// while the name could be "English (United States)" for an
									// English-speaking user.
									case 5 : // company locales
										{
									
										out.println("<results>");

										for(java.util.Iterator localeIt = ctx.getSecurityContext().getCompanyLocales().iterator(); localeIt.hasNext();)
									 	{
									 	   Locale locale = (Locale) localeIt.next();
									 	   out.println("<locale name=\"" + locale.getDisplayName(ctx.getLocaleContext().getLocale()) + "\" value=\"" + locale + "\"/>");
									 	}
										
										out.println("</results>");
										break;
										}
									case 6 : // commit
										{
										
										// Commits the context's database work. The write branches
										// below save with toDB but make no commit call in this
										// code.
										ctx.getDBContext().commit();
											break;
										}

									// Looks up the mutable spec and the node by their checked ids,
									// then removes the node by its path. A spec or node that
									// cannot be found surfaces as an exception, which the catch
									// turns into the error element.
									case 8: // delete node
										{
											String specIdStr = request.getParameter("specId");
											String nodeIdStr = request.getParameter("nodeId");
											
											int specId = com.ibm.ccd.common.util.Checks.checkSpecId(specIdStr);
											int nodeId = com.ibm.ccd.common.util.Checks.checkNodeId(nodeIdStr);
											
											IMutableSpec spec = ctx.getCatalogMgr().getMutableSpecById(specId);
											INode node = spec.getINode(nodeId);
											spec.removeNode(node.getPath());
                                            String msg;
											// A toDB(2) result above zero selects the success
											// message; zero or less selects the failure message.
											// The node's name is still readable because the object
											// is kept after removal.
											if(spec.toDB(2) > 0)
                                                msg = ctx.getMessage(ResourceList.CATEGORY_INFO_NODE_DELETED_SUCCESSFULLY, new Object[]{node.getName()}).toString();
											else
                                                msg = ctx.getMessage(ResourceList.CATEGORY_INFO_NODE_COULD_NOT_DELETED, new Object[]{node.getName()}).toString();
											out.println("<result>" + msg+ "</result>");
											break;
                                        }

                                    // Moves the node one place up among its siblings, then saves
                                    // and reports success or failure in the same way as delete.
                                    case 9: // move node up
										{
											String specIdStr = request.getParameter("specId");
											String nodeIdStr = request.getParameter("nodeId");
											
											int specId = com.ibm.ccd.common.util.Checks.checkSpecId(specIdStr);
											int nodeId = com.ibm.ccd.common.util.Checks.checkNodeId(nodeIdStr);
											
											IMutableSpec spec = ctx.getCatalogMgr().getMutableSpecById(specId);
											IMutableNode node = (IMutableNode) spec.getINode(nodeId);
											node.moveUp();
											String msg;
											if(spec.toDB(2) > 0)
                                                msg = ctx.getMessage(ResourceList.CATEGORY_INFO_NODE_MOVED_UP, new Object[]{ node.getName()}).toString();
											else
                                                msg = ctx.getMessage(ResourceList.CATEGORY_INFO_NODE_COULD_NOT_MOVED_UP, new Object[]{node.getName()}).toString();
											out.println("<result>" + msg+ "</result>");
											break;
                                        }

                                    // The mirror of move up: it calls moveDown, then saves and
                                    // picks the message from toDB(2) in the same way.
                                    case 10: // move node down
                                        {
                                            String specIdStr = request.getParameter("specId");
                                            String nodeIdStr = request.getParameter("nodeId");
                                            
                                            int specId = com.ibm.ccd.common.util.Checks.checkSpecId(specIdStr);
                                            int nodeId = com.ibm.ccd.common.util.Checks.checkNodeId(nodeIdStr);
                                            
                                            IMutableSpec spec = ctx.getCatalogMgr().getMutableSpecById(specId);
                                            IMutableNode node = (IMutableNode) spec.getINode(nodeId);
                                            node.moveDown();
                                            String msg;
                                            if(spec.toDB(2) > 0)
                                                msg = ctx.getMessage(ResourceList.CATEGORY_INFO_NODE_MOVED_DOWN, new Object[]{node.getName()}).toString();
                                            else
                                                msg = ctx.getMessage(ResourceList.CATEGORY_INFO_NODE_COULD_NOT_MOVED_DOWN, new Object[]{ node.getName()}).toString();
                                            out.println("<result>" + msg+ "</result>");
                                            break;
                                        }


                                    // Moves nodeId so that it sits before insertBeforeNodeId, and
                                    // both names appear in the result message. All three ids are
                                    // checked before the spec is loaded.
                                    case 11: // move node before another node
                                        {
                                            String specIdStr = request.getParameter("specId");
                                            String nodeIdStr = request.getParameter("nodeId");
                                            String insBeforeIdStr = request.getParameter("insertBeforeNodeId");
                                            
                                            int specId = com.ibm.ccd.common.util.Checks.checkSpecId(specIdStr);
                                            int nodeId = com.ibm.ccd.common.util.Checks.checkNodeId(nodeIdStr);
											int insBeforeId = com.ibm.ccd.common.util.Checks.checkNodeId(insBeforeIdStr);
                                            
                                            IMutableSpec spec = ctx.getCatalogMgr().getMutableSpecById(specId);
                                            
                                            IMutableNode node = (IMutableNode) spec.getINode(nodeId);
											IMutableNode insBefore = (IMutableNode) spec.getINode(insBeforeId);
                                            node.moveBefore(insBefore);
                                            String msg;
                                            if(spec.toDB(2) > 0)
                                                msg = ctx.getMessage(ResourceList.CATEGORY_INFO_NODE_INSERTED_BEFORE_NODE, new Object[]{node.getName(), insBefore.getName()}).toString();
                                            else
                                                msg = ctx.getMessage(ResourceList.CATEGORY_INFO_NODE_COULD_NOT_INSERTED_BEFORE, 
												                                new Object[]{node.getName(), insBefore.getName()}).toString();
                                            out.println("<result>" + msg+ "</result>");
                                            break;
										}
		                         }
							}
							}
							catch(Throwable t)
								{
									// Any Throwable, including parse errors, missing parameters
									// and failed lookups, ends up here. It writes the generic
									// error element and prints the stack trace. Elements already
									// printed by the branch before the failure stay in the output.
									out.println("<error>" + ctx.getMessage(ResourceList.CATEGORY_ERROR_UNABLE_TO_RETRIEVE_DATA).toString() + "</error>");
									t.printStackTrace();
								}
							finally{
						     // Runs on every exit from the inner try, so the thread registration
						     // is undone and the root element is closed even after an error.
						     FuzaoThread.unregisterThread();
							 out.println("</specExplorerServer>");
							}
							
 // Writes the trailing newline blocks after the root element.
 writeText( response, writerOut, block2, block2Bytes);		writeText( response, writerOut, block1, block1Bytes);}
		catch (Throwable ex) {
			// A SkipPageException ends the page silently. Any other error first pops nested body
			// writers back to the page writer, then releases the tag chain (tag is still null
			// here, so nothing is released), and finally hands the error to the page context.
			if (!(ex instanceof javax.servlet.jsp.SkipPageException)) {
				while (out != null && out != writerOut) out = pageContext.popBody();
				__specExplorerServer.releaseTags(tag);
				pageContext.handlePageException(ex);
			}
		}
	}

}
