package com.ibm.ccd.common.austinBeans;

/**
 * The object a wizard works on (such as a catalog or hierarchy) and its name, kept in the session
 * between its steps.
 */
public class ObjectBean {

    private Object object;
    private String name;

    public Object getBean() {
        return object;
    }

    public void setBean(Object object) {
        this.object = object;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
