package javelin.jsp;

import java.lang.reflect.Method;

import javax.servlet.jsp.el.FunctionMapper;

/**
 * Stand-in for the application server the pages were compiled for: the pages' EL function mapper.
 * The pages declare no EL functions, so none resolves.
 */
public class JspFunctionMapper implements FunctionMapper {

    private static final JspFunctionMapper INSTANCE = new JspFunctionMapper();

    public static JspFunctionMapper getInstance() {
        return INSTANCE;
    }

    public Method resolveFunction(String prefix, String localName) {
        return null;
    }
}
